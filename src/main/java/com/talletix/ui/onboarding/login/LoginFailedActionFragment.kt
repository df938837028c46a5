/*
 * Shows a dialog after a failed login, re-authentication or account creation. It picks its title
 * and message from the states that the activity-scoped LoginViewModel and OnboardingViewModel hold
 * when the view is built. The text is chosen once and not updated later. Each of the three buttons
 * dismisses the dialog first; two then hand control back through a LoginViewModel callback, and
 * try again does nothing more.
 */
package com.talletix.ui.onboarding.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.di.Injectable
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.LoginState
import com.talletix.utils.OnboardingDataState
import javax.inject.Inject

class LoginFailedActionFragment : DialogFragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LoginViewModel
    lateinit var onboardingViewModel: OnboardingViewModel
    lateinit var llSignOut: LinearLayout
    lateinit var llForgotPassword: LinearLayout
    lateinit var btnSignUp: Button
    lateinit var btnForgotPassword: Button
    lateinit var btnTryAgain: Button
    lateinit var errorTitle: TextView
    lateinit var errMessage: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val dialog: Dialog? = this.dialog
        // A transparent window background lets only the layout's own content show, without the
        // default dialog background behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[LoginViewModel::class.java]
        onboardingViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
        val view = inflater.inflate(R.layout.fragment_login_incorrect_action, container, false)
        //region Views
        val errorContentLayout: LinearLayout = view.findViewById(R.id.error_content_layout)
        llSignOut = view.findViewById(R.id.ll_signout)
        btnSignUp = view.findViewById(R.id.error_btn_signup)
        llForgotPassword = view.findViewById(R.id.ll_forgot_password)
        btnForgotPassword =  view.findViewById(R.id.error_btn_forgot)
        btnTryAgain = view.findViewById(R.id.error_btn_try_again)
        errorTitle = view.findViewById(R.id.error_title)
        errMessage = view.findViewById(R.id.error_message)

        // Checked in order, so a login state wins over an onboarding state: with
        // SIGNIN_FAILED_INVALID_LOGIN, an earlier CREATE_ACCOUNT_ERROR is not shown. If no branch
        // matches, the layout's own text and visibilities stay as inflated.
        if (viewModel.state.value == LoginState.SIGNIN_FAILED_INVALID_LOGIN) {
            errorTitle.visibility = View.VISIBLE
            errMessage.text = resources.getString(R.string.sorry_we_could_not_find_email_pass)
        } else if (viewModel.state.value == LoginState.REAUTH_FAILED) {
            errorTitle.visibility = View.VISIBLE
            errMessage.text = viewModel.errorMessage
            llForgotPassword.visibility = View.GONE
            llSignOut.visibility = View.GONE
        } else if (onboardingViewModel.dataState.value == OnboardingDataState.CREATE_ACCOUNT_ERROR) {
            errorTitle.visibility = View.GONE
            errMessage.text = resources.getString(R.string.the_email_address_is_already_registered_in_our_system)
            llSignOut.visibility = View.GONE
        }
        //endregion

        //region Listeners
        btnSignUp.setOnClickListener(SignUpClickListener(this, 1))
        btnForgotPassword.setOnClickListener(ForgotPasswordClickListener(this, 1))
        btnTryAgain.setOnClickListener(TryAgainClickListener(this, 2))
        //endregion

        return view
    }

    /* Sign up closes this dialog and opens get started: the login view model's third callback.
    * */
    class SignUpClickListener(fragment: LoginFailedActionFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            // Each listener dismisses first, so the dialog is closed whatever screen the callback
            // leads to.
            fragment.dismiss()
            fragment.viewModel.onBrowseClick()
        }
    }

    /* Forgot password closes this dialog and opens the reset screen: the second callback.
    * */
    class ForgotPasswordClickListener(fragment: LoginFailedActionFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            fragment.dismiss()
            fragment.viewModel.onSignUpClick()
        }
    }

    /* Try again closes this dialog, back to the login form as it was.
    * */
    class TryAgainClickListener(fragment: LoginFailedActionFragment, kind: Int) : View.OnClickListener {
        val fragment = fragment

        override fun onClick(v: View?) {
            fragment.dismiss()
        }
    }
}
