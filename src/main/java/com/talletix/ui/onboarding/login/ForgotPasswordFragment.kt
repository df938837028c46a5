/*
 * Reuses the login layout as a password reset screen. bindViews hides everything except the e-mail
 * field and the next button, retitles them, and wires the e-mail listener and the reset action.
 * Tapping next validates the address and starts the reset request on the IO dispatcher through the
 * activity-scoped LoginViewModel. An observer on its state shows the outcome and navigates up on
 * success. The state is put back to NONE when the view is destroyed.
 */
package com.talletix.ui.onboarding.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.utils.AuthService
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.LoginState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseSignUpFragment
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class ForgotPasswordFragment : BaseSignUpFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LoginViewModel

    /**
     * Lets the type_email analytics event fire once per fragment instance; it is never set back to
     * true, so a recreated view on the same instance does not log it again.
     */
    var isFirstEdit = true

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun bindViews(view: View): View {
        super.bindViews(view)
        //region Binds
        llSocial?.visibility = View.GONE
        btnCreateAccount.visibility = View.GONE
        llViewOr.visibility = View.GONE
        vAuthGoogle.visibility = View.GONE
        llName.visibility = View.GONE
        tilPassword.visibility = View.GONE
        tilPasswordConfirm.visibility = View.GONE
        llTermsAndConditions.visibility = View.GONE
        btnForgotPassword.visibility = View.GONE
        llEmailOptIn.visibility = View.GONE

        btnNext.text = resources.getString(R.string.reset_password)
        tvHeading.text = resources.getString(R.string.forgot_password_header)
        tvInstruction.text = resources.getString(R.string.password_reset_desc)
        //endregion

        //region Listeners
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isFirstEdit) {
                    FAnalyticsTracker.logEvent(
                        FirebaseAnalyticsEvent("onboarding", "type_email", "forgot_password"),
                    )
                    isFirstEdit = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shown as soon as the field holds any text; INVISIBLE rather than GONE keeps its
                // space in the layout, so nothing shifts when it appears.
                btnEmailReset.visibility =
                    if (etEmail.text?.isEmpty() == false)
                        View.VISIBLE
                    else
                        View.INVISIBLE
            }
        })
        btnNext.setOnClickListener(
            ClickAction(this, 1)
        )
        //endregion

        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)

        // Activity-scoped, so LoginFailedActionFragment reads the same LoginViewModel state this
        // screen drives.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[LoginViewModel::class.java]
        // Observing with the view lifecycle stops delivery once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ForgotPasswordStateObserver(this))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(this)
        // Reset so that, when this screen opens again, the replayed state is not
        // PASSWORD_RESET_SUCCESS, which would show the dialog and navigate up at once.
        viewModel.state.value = LoginState.NONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure nav items on origin fragment
        AuthService.getInstance()
        // A signed-in user gets no toolbar action, anyone else gets the sign-up one.
        val signUpButton = if (AuthService.isLoggedIn()) {
            ToolbarAction.NONE
        } else {
            ToolbarAction.SIGN_UP
        }
        (activity as RootTabbarActivity).configureToolbarButtons(
            shouldToolbarShow = true,
            navIcon = ToolbarNavIcon.BACK_ARROW,
            actionButton = signUpButton
        )
    }

    /* Reset password: a valid e-mail address is sent to the server for a reset mail (only the
    * e-mail field is shown here, so the password checks of validateInputs do not apply).
    * */
    class ClickAction(fragment: ForgotPasswordFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            val email = fragment.etEmail.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                fragment.tilEmail.error = fragment.getString(R.string.please_enter_valid_email)
                return
            }
            // The error is cleared only once the address passes, so a corrected entry removes the
            // earlier message.
            fragment.tilEmail.error = null
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                resetPassword(email, viewModel)
            }
        }
    }

    /* Sent: a message, then back to the login screen; failed: the address was not found.
    * */
    class ForgotPasswordStateObserver(fragment: ForgotPasswordFragment) : Observer<LoginState> {
        val fragment = fragment

        override fun onChanged(value: LoginState) {
            val activity = fragment.activity ?: return
            // The LoginViewModel is shared with other login screens, so every state other than the
            // two reset outcomes is ignored here.
            when (value) {
                LoginState.PASSWORD_RESET_SUCCESS -> {
                    // The dialog is built on the activity, and then this screen is popped right
                    // away.
                    DialogHelper.showMessageDialog(activity, fragment.getString(R.string.reset_password_sent_title),
                        fragment.getString(R.string.reset_password_sent_message))
                    (activity as RootTabbarActivity).navigateUp()
                }
                LoginState.PASSWORD_RESET_ERROR -> DialogHelper.showMessageDialog(activity,
                    fragment.getString(R.string.reset_password), fragment.getString(R.string.reset_password_not_found))
                else -> {}
            }
        }
    }
}
