/*
 * Drives sign-in for the login screen: loginSocial sends a Google id token to the API on the IO
 * dispatcher, and handleSignInResult, also used by the email login helper, publishes the returned
 * user, saves activation data and posts a LoginState. Results reach the screen only through the
 * state LiveData, with failure text left in errorMessage. Whether a call is a re-authentication is
 * decided by whether a user was already logged in when it started.
 */
package com.talletix.ui.onboarding.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.models.UserModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.LoginState
import com.talletix.utils.RegisterOptions
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.openapitools.kapi.models.LoginGoogleUserDto
import org.openapitools.kapi.models.LoginUserRequestDto

class LoginViewModel @Inject constructor(
    val onLoginClick: () -> Unit,
    val onSignUpClick: () -> Unit,
    val onBrowseClick: () -> Unit,
    val onHelpClick: () -> Unit
) : ViewModel() {

    /**
     * No initial value, so observers get nothing until the first post.
     */
    val state = MutableLiveData<LoginState>()

    /**
     * Written by a login call just before handleSignInResult reads it.
     */
    var user: UserModel? = null
    var errorMessage: String? = null

    fun loginSocial(idToken: String) {
        if (idToken.isNotEmpty()) {
            // Read before launching, so it reflects the session at tap time and picks which
            // failure state is posted.
            val isReauth = AuthService.isLoggedIn()

            viewModelScope.launch(Dispatchers.IO) {
                try {
                    user = KapiService.login(
                        LoginUserRequestDto(
                            LoginUserRequestDto.CredentialType.google,
                            null,
                            LoginGoogleUserDto(idToken),
                            null
                        ),
                        isReauth
                    )
                    handleSignInResult(
                        this@LoginViewModel,
                        RegisterOptions.GOOGLE
                    )
                } catch (ex: Throwable) {
                    // A missing or blank exception message falls back to the generic sign-up
                    // failure text.
                    errorMessage = if (ex.message.isNullOrBlank()) {
                        TalletixApplication.Accessors.getInstance().getString(R.string.signup_failure)
                    } else {
                        ex.message
                    }
                    if (isReauth) {
                        state.postValue(LoginState.REAUTH_FAILED)
                    } else {
                        state.postValue(LoginState.SIGNIN_FAILED)
                    }
                }
            }
        } else {
            // An empty token fails at once; value is set directly, so this branch must run on the
            // main thread.
            errorMessage = TalletixApplication.Accessors.getInstance().getString(R.string.loginError)
            state.value = LoginState.SIGNIN_FAILED
        }
    }

    companion object {
        @JvmStatic
        fun handleSignInResult(
            viewModel: LoginViewModel,
            option: RegisterOptions?
        ) {
            val state = viewModel.state
            // The user is handed to AuthService before the null check, so a null result also
            // assigns null to AuthService's user.
            viewModel.user?.updateCurrentIdentityLists()
            AuthService.getInstance().user = viewModel.user
            if (viewModel.user == null) {
                state.postValue(LoginState.SIGNIN_FAILED_INVALID_LOGIN)
                return
            }
            SharedPrefUtils.saveSession()
            SharedPrefUtils.getInstance()
            val userModel = viewModel.user
            val uid = userModel!!.uid.toString()
            // Remember the signed-in user for activation
            val editor = SharedPrefUtils.currentStatusPrefs.edit()
            editor.putString("ACTIVATION_USER_ID", uid)
            editor.putInt("ACTIVATION_USER_STATE", 3)
            editor.putString("ACTIVATION_USER_TOKEN", TokenModel.getToken())
            editor.apply()
            // Only the GOOGLE option gives the Google success state; any other option, null
            // included, gives SIGNIN_SUCCESS.
            state.postValue(if (option === RegisterOptions.GOOGLE) LoginState.SIGNIN_GOOGLE_SUCCESS else LoginState.SIGNIN_SUCCESS)
        }
    }
}
