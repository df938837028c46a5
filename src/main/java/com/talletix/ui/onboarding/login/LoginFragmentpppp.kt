/*
 * Drives the email/password, Google and Facebook sign-in screen of onboarding and turns the shared
 * LoginViewModel's loginState into navigation, analytics and error dialogs. Email sign-in reads
 * the two fields and calls viewModel.signIn. Google sign-in goes from the sign-in intent through
 * onActivityResult to a Firebase credential sign-in, and then to LoginAsyncTask with the account.
 * Facebook sign-in goes from the SDK login button callback to a Firebase credential sign-in, and
 * then to viewModel.signInSocial with the Facebook token. Every result arrives back through the
 * loginState observer set up in onCreateView, which must be registered before the view is built by
 * super.onCreateView.
 */
package com.talletix.ui.onboarding.login

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.interfaces.listeners.OnboardingDialogListener
import com.talletix.ui.onboarding.BaseLoginFragment
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.KeyboardHelper
import com.talletix.utils.LoginOptions
import com.talletix.utils.LoginState
import com.talletix.utils.RegisterOptions
import com.talletix.utils.ToolbarOptions

import javax.inject.Inject

/**
 * Sign-in variant of BaseLoginFragment; most of the widgets, the callback manager, the Google
 * client and firebaseAuth it uses come from that base class.
 */
class LoginFragmentpppp : BaseLoginFragment(), Injectable {
    /**
     * Supplied by dependency injection through Injectable; it must be set before onCreateView
     * runs, because that method reads it right away.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the hosting activity rather than to this fragment, so other fragments in the same
     * activity get this instance and its loginState.
     */
    lateinit var viewModel: LoginViewModel

    /**
     * One-shot flags so the "type_email" and "type_password" analytics events go out once per
     * fragment instance; for example, typing "a" then "b" sends only on the "a" edit.
     */
    var isFirstTimeEditingEmail = true
    var isFirstTimeEditingPassword = true

    /**
     * Inflates the sign-in layout without attaching it to the container.
     */
    override fun getLayoutResource(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_login_pppp, container, false)

        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHasOptionsMenu(true)

        // activity!! throws if the fragment is not attached at this point.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(LoginViewModel::class.java)

        // Resets the shared state before observing, because LiveData hands its last value to a new
        // observer and a leftover success or failure from an earlier visit would otherwise fire
        // again.
        viewModel.loginState.value = LoginState.NONE

        // Central dispatcher: the three success states prepare the app and send an analytics event
        // whose action names the method, and the two failure states dismiss the keyboard and show
        // feedback; NONE and any other state are ignored.
        viewModel.loginState.observe(viewLifecycleOwner, Observer { loginState ->
            if (loginState != null) {
                when (loginState) {
                    LoginState.SIGNIN_SUCCESS -> {
                        // Needs viewModel.userModel to be set already, because
                        // setUpEnvBeforeLoggingIn dereferences it with !!.
                        setUpEnvBeforeLoggingIn()

                        val firebaseAnalyticsEvent =
                            FirebaseAnalyticsEvent("onboarding", "log_in", "log_in")
                        FAnalyticsTracker.send(firebaseAnalyticsEvent)
                    }
                    LoginState.SIGNIN_GOOGLE_SUCCESS -> {
                        setUpEnvBeforeLoggingIn()

                        val firebaseAnalyticsEvent = FirebaseAnalyticsEvent("onboarding", "log_in_with_google", "log_in")
                        FAnalyticsTracker.send(firebaseAnalyticsEvent)
                    }
                    LoginState.SIGNIN_FACEBOOK_SUCCESS -> {
                        setUpEnvBeforeLoggingIn()

                        val firebaseAnalyticsEvent = FirebaseAnalyticsEvent("onboarding", "log_in_with_facebook", "log_in")
                        FAnalyticsTracker.send(firebaseAnalyticsEvent)
                    }
                    LoginState.SIGNIN_FAILED_INVALID_LOGIN -> {
                        disableKeyboard()
                        // Invalid credentials get no dialog here; what happens next is left to the
                        // view model.
                        viewModel.loginFailed()
                    }
                    LoginState.SIGNIN_FAILED -> {
                        disableKeyboard()

                        var message: String
                        // Falls back to the generic sign-in error when the view model gave no
                        // text; both null and "" count as missing.
                        if (viewModel.errorMessageString.isNullOrEmpty())
                            message = resources.getString(R.string.sorry_error_occurred_while_signing_in_please_try_again)
                        else
                            message = viewModel.errorMessageString!!

                        // The message is matched against the "not registered" string after
                        // trimming, so a server text with extra spaces around it still matches; a
                        // match gets a dialog whose positive button leads to sign-up, and any
                        // other text gets a plain error dialog.
                        if (message.trim() == resources.getString(R.string.the_email_address_is_not_registered_in_our_system_please_sign_up)) {
                            DialogHelper.showDialogSystem(
                                activity,
                                object : OnboardingDialogListener {
                                    override fun onClickPositiveButton() {
                                        viewModel.signUpClicked()
                                    }

                                    override fun onClickNegativeButton() {

                                    }
                                },
                                resources.getString(R.string.error),
                                message,
                                resources.getString(R.string.sign_up)
                            )
                        } else
                            DialogHelper.showDialogSystem(activity!!, resources.getString(R.string.error), message)
                    }
                }
            }
        })

        (activity as RootTabbarActivity).window
            .setSoftInputMode(
                // pan the window so the focused field stays visible above the keyboard
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )

        // Returned after the observer and window setup, so both are in place before the base class
        // builds the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Puts the shared onboarding layout into sign-in mode by showing the social, email and
     * password sections and hiding the name and terms rows, then wires up every input and button.
     */
    override fun initView(view: View): View {
        super.initView(view)

        // llSocial is nullable, so it is only shown when that view exists.
        if (llSocial != null)
            llSocial!!.visibility = View.VISIBLE

        // Set up view text visibility
        tvStep.text = ""

        headingText.visibility = View.VISIBLE
        llViewOr.visibility = View.VISIBLE
        rlFacebookAuth.visibility = View.VISIBLE

        llName.visibility = View.GONE
        tvNotifForgotPassword.visibility = View.GONE

        btnGoogleAuthTxt.text = HtmlCompat.fromHtml(resources.getString(R.string.google), 0)
        btnFacebookAuthTxt.text = HtmlCompat.fromHtml(resources.getString(R.string.facebook), 0)

        loginBtnFacebook.visibility = View.VISIBLE
        rlBtnFacebook.visibility = View.VISIBLE
        rlBtnGoogle.visibility = View.VISIBLE

        llFirstName.visibility = View.GONE
        llLastName.visibility = View.GONE
        llEmail.visibility = View.VISIBLE
        llPassword.visibility = View.VISIBLE
        tvTermsAndConditions.visibility = View.GONE

        btnNext.text = resources.getString(R.string.sign_in)
        // Starts disabled; the text watchers below call checkBtnNextValidation on each edit to
        // update it.
        btnNext.isEnabled = false

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Rechecks sign-in readiness after every change to the email field.
                checkBtnNextValidation(LoginOptions.SIGNIN)

                if (isFirstTimeEditingEmail) {
                    val firebaseAnalyticsEvent =
                        FirebaseAnalyticsEvent("onboarding", "type_email", "log_in")
                    FAnalyticsTracker.send(firebaseAnalyticsEvent)

                    isFirstTimeEditingEmail = false
                }
            }
        })

        etPassword.setOnEditorActionListener { textView, actionId, _ ->
            var handled = false
            // The keyboard's Go action signs in only when btnNextReady is true; otherwise false is
            // returned so the default editor handling runs.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (btnNextReady) {
                    signIn()
                    handled = true
                }
            }

            handled
        }

        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Same readiness check for the password field.
                checkBtnNextValidation(LoginOptions.SIGNIN)

                if (isFirstTimeEditingPassword) {
                    val firebaseAnalyticsEvent =
                        FirebaseAnalyticsEvent("onboarding", "type_password", "log_in")
                    FAnalyticsTracker.send(firebaseAnalyticsEvent)

                    isFirstTimeEditingPassword = false
                }
            }
        })

        // These callbacks are reached only through callbackManager, which onActivityResult feeds
        // with Facebook request codes.
        loginBtnFacebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                //try Facebook
                handleFacebookAccessToken(loginResult.accessToken)
            }

            override fun onCancel() {
                // Cancelling only dismisses the keyboard; no dialog is shown.
                KeyboardHelper.dismissKeyboard(activity)
            }

            override fun onError(exception: FacebookException) {
                // A Facebook SDK error is only logged, at info level; the user sees nothing.
                Log.i("h", "error on registerCallback")
            }
        })

        // The styled row delegates to the SDK login button, so the SDK flow and the callback
        // registered above both run.
        rlBtnFacebook.setOnClickListener { loginBtnFacebook.performClick() }

        rlBtnGoogle.setOnClickListener { showGoogleFragment() }

        btnNext.setOnClickListener { signIn() }

        // Forgot Password Listener

        tvForgotPassword.visibility = View.VISIBLE
        // Navigation is handled by the view model; the fragment only records the analytics event.
        tvForgotPassword.setOnClickListener {
            viewModel.forgotPasswordClicked()

            val firebaseAnalyticsEvent =
                FirebaseAnalyticsEvent("onboarding", "forgot_password", "log_in")
            FAnalyticsTracker.send(firebaseAnalyticsEvent)
        }

        return view
    }

    /**
     * No menu is inflated here; the activity builds the toolbar with a back arrow, an empty title
     * and the sign-up item, and onOptionsItemSelected handles that item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).initOnboardingActionBar(
            true,
            ToolbarOptions.BackButtonOptions.BACK_ARROW,
            "",
            ToolbarOptions.MenuItemOptions.SIGN_UP
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item returns false so it can be handled elsewhere.
        if (item.itemId == R.id.item_sign_up_or_login) {
            viewModel.signUpClicked()
            return true
        }
        return false
    }


    /**
     * Run for each of the three success states: it refreshes the activity's kids-mode view from
     * the signed-in user, turns kids mode off, then tells the view model that sign-in is complete,
     * in that order.
     */
    internal fun setUpEnvBeforeLoggingIn() {
        (activity as RootTabbarActivity).updateTalletixKidsModeSettingView(viewModel.userModel!!)

        disableKeyboard()

        (activity as RootTabbarActivity).setTalletixKidsEnabled(false)
        viewModel.signInSuccess()
    }

    fun signIn() {
        val isValid = validateSignInInput()
        // The keyboard is dismissed even when validation fails.
        disableKeyboard()

        // Sign in only if all inputs are valid
        if (isValid)
            // The field texts are passed as typed, without trimming.
            viewModel.signIn(etEmail.text.toString(), etPassword.text.toString())
    }

    fun showGoogleFragment() {
        val signInIntent = googleSignInClient.signInIntent
        // The result comes back in onActivityResult under GOOGLE_SIGN_IN.
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }


    /**
     * The Google request code is checked first; codes that are neither Google's nor Facebook's are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google sign-in result
        if (requestCode == GOOGLE_SIGN_IN) {
            // Parses the returned intent, including a null one, into a Task that may hold a
            // failure.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }//Facebook callback
        else if (FacebookSdk.isFacebookRequestCode(requestCode))
            // Forwarding here is what triggers the FacebookCallback registered in initView.
            callbackManager.onActivityResult(requestCode, resultCode, data)


    }


    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the Google sign-in failed, so all failures go to
            // the catch block.
            val account = completedTask.getResult(ApiException::class.java)
            firebaseAuthWithGoogle(account!!)
        } catch (e: ApiException) {
            val statusCode: Int = e.getStatusCode()
            // Maps the status to a dialog: for example, NETWORK_ERROR shows the network message,
            // and a code not listed here, such as the user cancelling, shows the generic sign-in
            // error.
            when (statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS ->
                    DialogHelper.showDialogSystem(
                        activity!!,
                        resources.getString(R.string.error),
                        resources.getString(R.string.sign_in_is_already_in_progress_please_wait)
                    )
                CommonStatusCodes.NETWORK_ERROR -> DialogHelper.showDialogSystem(
                    activity!!,
                    resources.getString(R.string.error),
                    resources.getString(R.string.network_error_occurred_please_try_again)
                )
                CommonStatusCodes.INVALID_ACCOUNT -> DialogHelper.showDialogSystem(
                    activity!!,
                    resources.getString(R.string.error),
                    resources.getString(R.string.the_account_you_entered_is_not_valid_please_correct_and_try_again)
                )
                else -> DialogHelper.showDialogSystem(
                    activity!!,
                    resources.getString(R.string.error),
                    resources.getString(R.string.sorry_error_occurred_while_signing_in_please_try_again)
                )
            }
        }

    }

    /**
     * Exchanges the Facebook access token for a Firebase sign-in; on success the raw Facebook
     * token string, not a Firebase token, goes to the view model as a FACEBOOK social sign-in.
     */
    private fun handleFacebookAccessToken(token: AccessToken) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity!!, object : OnCompleteListener<AuthResult> {
                override fun onComplete(task: Task<AuthResult>) {
                    if (task.isSuccessful) {
                        // Sign in success, continue with the Facebook token
                        viewModel.signInSocial(RegisterOptions.FACEBOOK, token.token)

                    }
                    // If sign in fails, display a message to the user.
                    else if (task.exception != null) {
                        // Uses the exception's own message when it has one, else the generic
                        // authentication-retry text.
                        if (task.exception!!.localizedMessage != null) {
                            DialogHelper.showDialogSystem(
                                activity, resources.getString(R.string.error),
                                task.exception!!.localizedMessage
                            )
                        } else
                            DialogHelper.showDialogSystem(
                                activity, resources.getString(R.string.error),
                                resources.getString(R.string.sorry_something_went_wrong_with_the_authentication_please_retry)
                            )
                    } else
                        DialogHelper.showDialogSystem(
                            activity, resources.getString(R.string.error),
                            resources.getString(R.string.sorry_something_went_wrong_with_the_authentication_please_retry)
                        )

                    // Runs after every outcome, success or failure, so the Facebook session is
                    // ended once Firebase has answered.
                    logoutFacebook()
                }

            })
    }


    /**
     * Second step of Google sign-in: builds a Firebase credential from the ID token alone (access
     * token null) and, on success, hands the account to loadAccessToken.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {

        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)

        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity!!, object : OnCompleteListener<AuthResult> {
                override fun onComplete(task: Task<AuthResult>) {
                    if (task.isSuccessful)
                        loadAccessToken(acct)
                    // If sign in fails, display a message to the user.
                    else if (task.exception != null) {
                        // Same message choice as the Facebook path: the exception text if present,
                        // otherwise the retry text.
                        if (task.exception!!.localizedMessage != null)
                            DialogHelper.showDialogSystem(
                                activity, resources.getString(R.string.error),
                                task.exception!!.localizedMessage
                            )
                        else
                            DialogHelper.showDialogSystem(
                                activity, resources.getString(R.string.error),
                                resources.getString(R.string.sorry_something_went_wrong_with_the_authentication_please_retry)
                            )
                    } else
                        DialogHelper.showDialogSystem(
                            activity, resources.getString(R.string.error),
                            resources.getString(R.string.sorry_something_went_wrong_with_the_authentication_please_retry)
                        )

                    // Called on every outcome; on success it runs right after loadAccessToken has
                    // only started its background task, so that task works from the account object
                    // it was given.
                    logoutGoogle()
                }

            }
            )
    }

    /**
     * Runs LoginAsyncTask with the account, SCOPES and the view model; whatever it produces must
     * reach the view model, because this method does not wait for a result.
     */
    private fun loadAccessToken(account: GoogleSignInAccount) {
        val googleScopes = SCOPES
        val asyncTask = LoginAsyncTask(account, googleScopes, viewModel)
        // The shared thread pool lets this task run alongside other AsyncTasks instead of queueing
        // behind them on the serial executor.
        val executor = AsyncTask.THREAD_POOL_EXECUTOR
        asyncTask.executeOnExecutor(executor)
    }


    internal fun disableKeyboard() {
        KeyboardHelper.dismissKeyboard(activity)
    }

    /**
     * Resets loginState to NONE when the view goes away, so a stale result does not fire on the
     * next view or in another fragment sharing this view model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loginState.removeObservers(this)
        viewModel.loginState.value = LoginState.NONE
        KeyboardHelper.dismissKeyboard(activity)
    }
}
