/*
 * Logs in with email and password, storing the returned user on the view model and passing it to
 * handleSignInResult as a TALLETIX sign-in; the caller decides whether it is a re-authentication.
 */
package com.talletix.ui.onboarding.login

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.kapi.KapiService
import com.talletix.utils.LoginState
import com.talletix.utils.RegisterOptions
import org.openapitools.kapi.models.LoginEmailUserDto
import org.openapitools.kapi.models.LoginUserRequestDto

internal suspend fun loginEmail(
    viewModel: LoginViewModel,
    email: String,
    password: String,
    isReauth: Boolean
) {
    try {
        val creds = LoginEmailUserDto(email, password)
        viewModel.user = KapiService.login(
            LoginUserRequestDto(
                LoginUserRequestDto.CredentialType.email,
                creds,
                null,
                null
            ),
            isReauth
        )
        LoginViewModel.handleSignInResult(
            viewModel,
            RegisterOptions.TALLETIX
        )
    } catch (ex: Throwable) {
        // Throwables from the login call or from handleSignInResult both land here; a blank
        // message is replaced by the sign-up failure text.
        viewModel.errorMessage = if (ex.message.isNullOrBlank()) {
            TalletixApplication.Accessors.getInstance().getString(R.string.signup_failure)
        } else {
            ex.message
        }
        val state = viewModel.state
        // Unlike loginSocial, a failed first sign-in posts SIGNIN_FAILED_INVALID_LOGIN rather than
        // SIGNIN_FAILED.
        if (isReauth) {
            state.postValue(LoginState.REAUTH_FAILED)
        } else {
            state.postValue(LoginState.SIGNIN_FAILED_INVALID_LOGIN)
        }
    }
}
