/*
 * Turns the shared login layout into a forgot-password screen. initView hides the social, name and
 * password sections, relabels the heading, button and link, and wires the email field and submit
 * button. Submitting a non-blank email calls passwordReset on the activity-scoped LoginViewModel.
 * The loginState observer registered in onCreateView handles the result: it shows a dialog, sends
 * analytics, and on success navigates back. onDestroyView resets the state to NONE so an old
 * result is not handled again.
 */
package com.talletix.ui.onboarding.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.ui.onboarding.BaseLoginFragment
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.LoginOptions
import com.talletix.utils.LoginState
import com.talletix.utils.ToolbarOptions

import javax.inject.Inject

class ForgotPasswordFragmentpppp : BaseLoginFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LoginViewModel

    /**
     * Limits the type_email analytics event to one send per fragment instance, triggered by the
     * first text change.
     */
    var isFirstTimeEditingEmail = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Scoped to the activity, so the reset result arrives through the same loginState instance
        // other login fragments use.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(LoginViewModel::class.java)

        // Only the two password-reset states are acted on; null and every other state are ignored.
        viewModel.loginState.observe(viewLifecycleOwner, object : Observer<LoginState> {
            override fun onChanged(state: LoginState?) {
                if (state != null) {
                    when (state) {
                        LoginState.PASSWORD_RESET_SUCCESS -> {
                            DialogHelper.showDialogSystem(activity, activity!!.resources.getString(R.string.password_reset), activity!!.resources.getString(R.string.instructions_have_been_sent_to_your_email_address))

                            val event = FirebaseAnalyticsEvent("onboarding", "reset_password", "forgot_password")
                            FAnalyticsTracker.send(event)

                            (activity as RootTabbarActivity).onBackPressed()
                        }
                        // The message shows the field's current untrimmed text, which can differ
                        // from the trimmed address that was sent.
                        LoginState.PASSWORD_RESET_ERROR -> DialogHelper.showDialogSystem(activity, resources.getString(R.string.not_found), resources.getString(R.string.sorry_we_could_not_find_email) + "\n" + etEmail.text.toString())
                    }
                }
            }
        })

        // The base class builds the view; this class supplies the layout and setup through
        // getLayoutResource and initView.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        return view
    }


    override fun getLayoutResource(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_login_pppp, container, false)
    }

    override fun initView(view: View): View {
        super.initView(view)

        // Safe call because llSocial is nullable, unlike the other views hidden here.
        llSocial?.visibility = View.GONE
        tvStep.visibility = View.INVISIBLE
        tvNotifForgotPassword.visibility = View.VISIBLE
        llViewOr.visibility = View.GONE
        rlFacebookAuth.visibility = View.GONE
        rlBtnGoogle.visibility = View.GONE
        llName.visibility = View.GONE
        llPassword.visibility = View.GONE
        btnNext.text = resources.getString(R.string.reset)
        headingText.text = resources.getString(R.string.forgot_password_header)
        // The forgot-password link is repurposed as a Back link on this screen.
        tvForgotPassword.visibility = View.VISIBLE
        tvForgotPassword.text = resources.getString(R.string.back)
        tvForgotPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (activity as RootTabbarActivity).onBackPressed()

                val event = FirebaseAnalyticsEvent("onboarding", "go_back", "forgot_password")
                FAnalyticsTracker.send(event)

            }
        })


        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Re-runs the submit-button check in FORGOT_PASSWORD mode after every edit.
                checkBtnNextValidation(LoginOptions.FORGOT_PASSWORD)
                if (isFirstTimeEditingEmail) {
                    val event = FirebaseAnalyticsEvent("onboarding", "type_email", "forgot_password")
                    FAnalyticsTracker.send(event)
                    isFirstTimeEditingEmail = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val email = etEmail.text.toString().trim { it <= ' ' }
                if (email.isNotEmpty()) {
                    viewModel.passwordReset(email)
                }
            }
        })

        return view
    }

    /**
     * Shows no back button and a sign-up menu item in place of the usual toolbar options.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).initOnboardingActionBar(true, ToolbarOptions.BackButtonOptions.NONE, "", ToolbarOptions.MenuItemOptions.SIGN_UP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loginState.removeObservers(this)
        // LiveData redelivers its last value to new observers, so without this reset a recreated
        // screen would show the success dialog again and navigate back.
        viewModel.loginState.value = LoginState.NONE
    }
}
