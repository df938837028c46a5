/*
 * Turns the shared sign-up layout into a log-in form and wires the e-mail, password, Google and
 * forgot-password actions. Credentials go from submitCredentials to loginEmail on an IO coroutine
 * in the activity-scoped LoginViewModel. SignInStateObserver reads that model's state LiveData and
 * either finishes sign-in, opens the failure dialog or shows the server message. The state is set
 * to NONE when the view is created and when it is destroyed, so only results from the current
 * visit reach the observer. viewModelFactory must be assigned before onCreateView runs, or reading
 * the lateinit throws.
 */
package com.talletix.ui.onboarding.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.LoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseSignUpFragment
import com.talletix.coordinators.BaseCoordinator
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class LoginFragment : BaseSignUpFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LoginViewModel

    /**
     * Stays true until the first edit of the e-mail field has logged its analytics event, then
     * stays false for the rest of this fragment instance. The event is therefore sent once per
     * instance, not once per view.
     */
    private var emailEventSent = true

    /**
     * The same one-shot flag, used for the password field's event.
     */
    private var passwordEventSent = true

    companion object {

        /**
         * Removes the top back-stack entry, then opens delete account with the default nav
         * options. Each step is skipped when no root tab bar activity is available.
         */
        fun openDeleteAccount() {
            // Navigates only when the navigator holds the root activity; otherwise the call does
            // nothing.
            if (TalletixApplication.instance.downloader?.hostActivity != null) {
                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.popBackStack()
                TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(
                    R.id.action_global_to_delete_account, null,
                    BaseCoordinator.defaultNavOptions()
                )
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun bindViews(view: View): View {
        super.bindViews(view)

        // Only the heading, e-mail and password rows stay visible. The name, confirm-password,
        // terms and opt-in rows of the shared layout are hidden for log-in.
        tvHeading.visibility = View.VISIBLE
        llName.visibility = View.GONE
        tilFirstName.visibility = View.GONE
        tilLastName.visibility = View.GONE
        tilEmail.visibility = View.VISIBLE
        tilPassword.visibility = View.VISIBLE
        tilPasswordConfirm.visibility = View.GONE
        llTermsAndConditions.visibility = View.GONE
        llEmailOptIn.visibility = View.GONE


        btnNext.text = this.resources.getString(R.string.log_in)
        // The spoken label is the button text, a period, then the localized word for "button", so
        // a screen reader announces both.
        btnNext.contentDescription = "${btnNext.text}. ${getString(R.string.button)}"

        btnCreateAccount.setOnClickListener(CreateAccountClickListener(this))

        etEmail.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                if (emailEventSent) {
                    FAnalyticsTracker.logEvent(
                        FirebaseAnalyticsEvent(
                            "onboarding", "type_email", "log_in"
                        )
                    )
                    emailEventSent = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty e-mail makes the clear button INVISIBLE, which keeps its space. The
                // password clear button below uses GONE, which frees its space.
                btnEmailReset.visibility = if (etEmail.text == null || etEmail.text!!.length == 0) View.INVISIBLE else View.VISIBLE
            }
        })

        etPassword.imeOptions = EditorInfo.IME_ACTION_GO
        // GO on the keyboard submits just as the log-in button does. Returning true consumes the
        // action; returning false leaves any other action to its default handling.
        etPassword.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_GO) {
                submitCredentials()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        etPassword.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                if (passwordEventSent) {
                    FAnalyticsTracker.logEvent(
                        FirebaseAnalyticsEvent(
                            "onboarding", "type_password", "log_in"
                        )
                    )
                    passwordEventSent = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                btnPasswordReset.visibility = if (etPassword.text == null || etPassword.text!!.length == 0) View.GONE else View.VISIBLE
            }
        })

        vAuthGoogle.setOnClickListener(View.OnClickListener {
            // Starts the Google sign-in; its token arrives in onMessage.
            signInWithGoogle()
        })

        btnNext.setOnClickListener {
            submitCredentials()
        }

        btnForgotPassword.visibility = View.VISIBLE
        btnForgotPassword.setOnClickListener(View.OnClickListener {
            // Navigates with this view's own nav controller. When the view is null, nothing
            // navigates.
            view?.findNavController()?.navigate(R.id.action_global_to_reset_password)
        })

        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        // The view model is scoped to the activity, so it and its state outlive this fragment. It
        // is shared with anything else that uses the same activity and factory.
        viewModel = ViewModelProvider(requireActivity(),
            viewModelFactory)[LoginViewModel::class.java]

        // LiveData hands its current value to each new observer. Resetting to NONE first keeps an
        // earlier success or failure from firing again when the user returns to this screen.
        viewModel.state.value = LoginState.NONE

        viewModel.state.observe(viewLifecycleOwner,
            SignInStateObserver(this))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(this)
        // Cleared again so the next view starts from NONE, even if this view ended on a result.
        viewModel.state.value = LoginState.NONE
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInstance() runs before isLoggedIn() is read, here and in onStop. A signed-in session
        // hides the sign-up toolbar action.
        AuthService.getInstance()
        (activity as RootTabbarActivity).configureToolbarButtons(
            true, ToolbarNavIcon.BACK_ARROW,
            if (AuthService.isLoggedIn()) ToolbarAction.NONE else ToolbarAction.SIGN_UP
        )
    }

    override fun onStop() {
        super.onStop()
        AuthService.getInstance()
        if (AuthService.isLoggedIn()) {
            // Only a signed-in session turns the status-bar flag, set to true in onCreateView,
            // back to false here. A signed-out user keeps it.
            StatusBarHelper.setLightStatusBar(requireActivity().window, false)
        }
    }

    override fun onMessage(message: String?) {
        // A null message becomes an empty string, so loginSocial always receives a non-null value.
        viewModel.loginSocial(message.orEmpty())
    }

    fun onSignInComplete() {
        hideKeyboard()
        StatusBarHelper.setLightStatusBar(requireActivity().window, false)
        // A pending deep link takes precedence over the default post-login flow
        if ((activity as RootTabbarActivity).intent.dataString == null
            || (activity as RootTabbarActivity).intent.dataString!!.isEmpty()
        ) {
            // A null or empty intent data string counts as no deep link. The fourth callback
            // opens home.
            viewModel.onHelpClick.invoke()
        } else {
            (activity as RootTabbarActivity).handleIntent()
        }
    }

    fun submitCredentials() {
        if (validateInputs()) {
            val email = etEmail.text.toString()
            val password = etPassword.text.toString()
            // Read on the main thread at submit time. A user who is already signed in makes this
            // attempt a re-authentication.
            val isReauth = AuthService.isLoggedIn()
            // The field text is captured above, before leaving the main thread. The coroutine runs
            // in the view model's scope, so it keeps going if this view is destroyed mid-request
            // and ends only when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loginEmail(viewModel, email, password, isReauth)
            }
        }
    }

    fun hideKeyboard() {
        activity?.let { activity ->
            val currentFocus = activity.currentFocus
            // With no focused view there is no keyboard window to close. This return leaves
            // hideKeyboard entirely, not just the let block.
            currentFocus ?: return
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // Flag 0 hides the keyboard whether it was opened implicitly or by the user.
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /* Create account opens get started: the view model's third callback.
    * */
    class CreateAccountClickListener(fragment: LoginFragment) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            fragment.viewModel.onBrowseClick()
        }
    }

    /* Signed in: home or the pending deep link; a wrong e-mail or password opens the login-failed
    * dialog (the first callback); any other failure shows the server's message.
    * */
    class SignInStateObserver(fragment: LoginFragment) : Observer<LoginState> {
        val fragment = fragment

        override fun onChanged(value: LoginState) {
            // NONE, which is set on create and on destroy, and every other state fall to the empty
            // branch and do nothing.
            when (value) {
                LoginState.SIGNIN_SUCCESS, LoginState.SIGNIN_GOOGLE_SUCCESS -> fragment.onSignInComplete()
                // A failed re-authentication takes the same dialog path as a wrong e-mail or
                // password.
                LoginState.SIGNIN_FAILED_INVALID_LOGIN, LoginState.REAUTH_FAILED -> fragment.viewModel.onLoginClick()
                LoginState.SIGNIN_FAILED -> DialogHelper.showMessageDialog(fragment.activity,
                    fragment.getString(R.string.log_in), fragment.viewModel.errorMessage)
                else -> {}
            }
        }
    }
}
