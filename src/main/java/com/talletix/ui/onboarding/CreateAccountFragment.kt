/*
 * Drives the sign-up step of onboarding: it inflates the login layout and reshapes it for account
 * creation, checks the names, confirmation password and terms box on screen, and sends valid input
 * to OnboardingViewModel.signUp, or a string received in onMessage to signUpSocial. onCreateView
 * fetches both activity-scoped view models before calling super.onCreateView, and bindViews reads
 * viewModel, so that order must hold. Results come back through the shared dataState LiveData,
 * which ViewModelEventObserver turns into leaving the screen, a login prompt or an error dialog.
 * Per-field flags make each field's typing analytics event fire at most once per fragment
 * instance.
 */
package com.talletix.ui.onboarding

import android.app.Activity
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
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.ui.onboarding.login.LoginViewModel
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.RegisterOptions
import java.util.regex.Pattern
import javax.inject.Inject
import org.openapitools.kapi.models.KapiErrorResponseDto
import unnamed.BaseSignUpFragment
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class CreateAccountFragment : BaseSignUpFragment() {

    /**
     * Must be injected before onCreateView runs, since both view models are built from it there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so any fragment of the
     * same activity asking for OnboardingViewModel gets this same instance, and it outlives this
     * fragment's view.
     */
    lateinit var viewModel: OnboardingViewModel

    /**
     * Only used to call onLoginClick when the server reports that the e-mail or social account is
     * already in use.
     */
    lateinit var helperViewModel: LoginViewModel

    /**
     * Set to the negation of the most recent validateAndSubmit result.
     */
    private var hasValidationErrors = false

    /**
     * True until the field's first edit. These are plain instance fields, not saved in the state
     * bundle, so recreating the view within the same fragment instance does not re-arm them.
     */
    private var firstNameEventPending = true
    private var lastNameEventPending = true
    private var emailEventPending = true
    private var passwordEventPending = true

    /**
     * The observer shows this message when the view model's errorMessage is null or empty.
     */
    override val errorMessageRes: Int = R.string.sorry_error_occurred_while_registering_please_try_again

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Reuses the login layout; bindViews adapts it for sign-up.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun bindViews(view: View): View {
        super.bindViews(view)

        // The inflated layout is the login one, so its labels and sections are switched here to
        // the sign-up variant.
        btnNext.text = resources.getString(R.string.sign_up)
        tvHeading.text = resources.getString(R.string.create_your_account)
        btnCreateAccount.visibility = View.GONE
        tvInstruction.visibility = View.GONE
        tvRequiredFields.visibility = View.VISIBLE
        llTermsAndConditions.visibility = View.VISIBLE
        llEmailOptIn.visibility = View.VISIBLE

        btnTerms.setOnClickListener {
            HtmlTermsActivity.startHtmlTermsActivity(R.string.terms, requireContext())
        }
        btnPrivacyPolicy.setOnClickListener {
            HtmlTermsActivity.startHtmlTermsActivity(R.string.privacy, requireContext())
        }

        // Depends on enum declaration order: ordinal 1 gives "create_your_account_pl", 2 gives
        // "create_your_account_edu", and 0 or any other value gives "unknown". Reordering the enum
        // silently changes the analytics label. The value is computed once here and captured by
        // the watchers.
        val pagePrefix = when (viewModel.onboardingOption.ordinal) {
            1 -> "create_your_account_pl"
            2 -> "create_your_account_edu"
            else -> "unknown"
        }

        etFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged fires on every change, programmatic ones included; the flag
                // limits the event to the first change.
                if (firstNameEventPending) {
                    FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_firstname", pagePrefix))
                    firstNameEventPending = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The "!= false" test treats null text like empty text: null?.isEmpty() is null,
                // null != false is true, so the reset button is hidden in both cases.
                btnFirstNameReset.visibility = if (etFirstName.text?.isEmpty() != false) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        })
        etLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (lastNameEventPending) {
                    FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_lastname", pagePrefix))
                    lastNameEventPending = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                btnLastNameReset.visibility = if (etLastName.text?.isEmpty() != false) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        })
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (emailEventPending) {
                    FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_email", pagePrefix))
                    emailEventPending = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                btnEmailReset.visibility = if (etEmail.text?.isEmpty() != false) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        })
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (passwordEventPending) {
                    FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_password", pagePrefix))
                    passwordEventPending = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Unlike the name and e-mail reset buttons, the password ones use GONE, so the
                // hidden button frees its space.
                btnPasswordReset.visibility = if (etPassword.text?.isEmpty() != false) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        // Go runs validateAndSubmit, which revalidates every field before submitting. Returning
        // false leaves the action to default handling.
        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                validateAndSubmit()
                true
            } else {
                false
            }
        }
        // The confirmation field logs no analytics event; its watcher only toggles the reset
        // button.
        etPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                btnPasswordConfirmReset.visibility = if (etPasswordConfirm.text?.isEmpty() != false) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                // No op
            }
        })
        etPasswordConfirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                validateAndSubmit()
                true
            } else {
                false
            }
        }
        // Gives immediate feedback on toggling, with the same border and message that
        // validateAndSubmit applies to the terms block.
        cbTermsAndConditions.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                llTermsAndConditions.background = null
                tvTermsValidationError.visibility = View.GONE
            } else {
                llTermsAndConditions.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
                tvTermsValidationError.visibility = View.VISIBLE
            }
        }

        // registerOptions is set before starting Google sign-in; onCreateView resets it to NONE
        // for each new view.
        vAuthGoogle.setOnClickListener {
            viewModel.registerOptions = RegisterOptions.GOOGLE
            signInWithGoogle()
        }

        btnNext.setOnClickListener {
            validateAndSubmit()
        }

        btnForgotPassword.visibility = View.GONE
        return view
    }

    /**
     * A null message is sent as an empty string, together with the opt-in checkbox state at that
     * moment.
     */
    override fun onMessage(message: String?) {

        viewModel.signUpSocial(
            message.orEmpty(),
            optIn = cbEmailOptIn.isChecked
        )
    }

    /**
     * Every check runs even after one fails, so all field errors appear at once. The keyboard is
     * hidden whether or not the input passed, and signUp is called only when every check passed.
     * The e-mail and primary password are checked here only through validateInputs and the
     * mismatch test.
     */
    private fun validateAndSubmit() {
        // Clears errors from the previous attempt; each check below then sets null or its own
        // message.
        tilEmail.error = ""
        tilPassword.error = ""
        tilPasswordConfirm.error = ""
        tilFirstName.error = ""
        tilLastName.error = ""

        var areInputsValid = true

        // First name validation
        val regex = "^[a-zA-Z ]+$"
        // Only ASCII letters and spaces, at least one character: "Ann Marie" and even "   " pass,
        // while "", "José", "O'Neil" and "Smith-Jones" fail.
        val pattern: Pattern = Pattern.compile(regex)
        if (!pattern.matcher(etFirstName.text.toString()).matches()) {
            tilFirstName.error = resources.getString(R.string.please_enter_valid_first_name)
            etFirstName.background = requireActivity().getDrawable(R.drawable.bg_error_red_border)
            areInputsValid = false
        } else {
            tilFirstName.error = null
            etFirstName.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_onboarding_input)
        }

        // Last name validation
        if (!pattern.matcher(etLastName.text.toString()).matches()) {
            tilLastName.error = resources.getString(R.string.please_enter_valid_last_name)
            etLastName.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
            areInputsValid = false
        } else {
            tilLastName.error = null
            etLastName.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_onboarding_input)
        }

        // Password confirm validation
        if (etPasswordConfirm.text.toString().length < 6) {
            // Under six characters fails. A six-character value with a space, such as "abc de",
            // passes the length test and then fails the whitespace test.
            tilPasswordConfirm.error = resources.getString(R.string.password_complexity_error)
            etPasswordConfirm.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
            areInputsValid = false
        } else {
            if (etPasswordConfirm.text.toString().contains(" ")) {
                tilPasswordConfirm.error = resources.getString(R.string.please_make_sure_your_password_must_not_contain_whitespaces)
                etPasswordConfirm.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
                areInputsValid = false
            } else {
                tilPasswordConfirm.error = null
                // A valid confirmation gets bg_black_border_rounded, not the bg_onboarding_input
                // used for valid name fields.
                etPasswordConfirm.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_black_border_rounded)
            }
        }

        // Shared validation from the base fragment
        if (!validateInputs()) {
            // Only lowers the overall result; this method never raises it back.
            areInputsValid = false
        }

        // Check if password and confirm password matches
        if (etPassword.text.toString() != etPasswordConfirm.text.toString()) {
            // Runs after the confirmation checks and validateInputs, so it puts the mismatch text
            // in front of their errors instead of replacing them. With a prior confirmation error
            // E the result is "mismatch E"; with no prior error it is "mismatch " with a trailing
            // space.
            val errorText = resources.getString(R.string.password_mismatch_error)
            tilPassword.error = StringBuilder(errorText).append(" ").append(if (tilPassword.error.isNullOrEmpty()) "" else tilPassword.error).toString()
            etPassword.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
            tilPasswordConfirm.error = StringBuilder(errorText).append(" ").append(if (tilPasswordConfirm.error.isNullOrEmpty()) "" else tilPasswordConfirm.error).toString()
            etPasswordConfirm.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
            areInputsValid = false
        }

        // Check if terms & conditions are valid
        if (llTermsAndConditions.visibility == View.VISIBLE) {
            // The terms box is required only while its block is visible; bindViews makes it
            // visible.
            if (!cbTermsAndConditions.isChecked) {
                llTermsAndConditions.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.bg_error_red_border)
                tvTermsValidationError.visibility = View.VISIBLE
                areInputsValid = false
            } else {
                llTermsAndConditions.background = null
                tvTermsValidationError.visibility = View.GONE
            }
        } else {
            llTermsAndConditions.background = null
            tvTermsValidationError.visibility = View.GONE
        }
        hasValidationErrors = !areInputsValid


        // Hide the keyboard
        val activity = requireActivity()
        // currentFocus can be null, in which case the keyboard is left as is.
        val view = activity.currentFocus
        view?.let {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        if (areInputsValid) {
            // The result of this call is reported later through dataState to
            // ViewModelEventObserver.
            viewModel.signUp(
                email = etEmail.text.toString(),
                password = etPassword.text.toString(),
                firstName = etFirstName.text.toString(),
                lastName = etLastName.text.toString(),
                optIn = cbEmailOptIn.isChecked
            )
        }
    }

    /**
     * The view models must be assigned before super.onCreateView, since bindViews reads viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
        // Restores saved view-model state before anything reads it.
        viewModel.restoreState(savedInstanceState)
        helperViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[LoginViewModel::class.java]
        // LiveData hands its current value to each new observer, so resetting to NONE first stops
        // a success or error left by an earlier screen from being replayed here.
        viewModel.dataState.setValue(OnboardingDataState.NONE)
        viewModel.registerOptions = RegisterOptions.NONE

        // Observe onboarding events
        viewModel.dataState.observe(viewLifecycleOwner, ViewModelEventObserver(this))

        // The view built by the base class is returned after the view models and the observer are
        // in place.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Resets the shared dataState to NONE so a later observer of the same activity-scoped view
     * model does not react to this screen's result.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Reset the onboarding event state
        viewModel.dataState.setValue(OnboardingDataState.NONE)

        // Hide the keyboard
        val view = activity?.currentFocus
        view?.let {
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // viewModel is assigned only in onCreateView; without this check, saving state before that
        // would throw UninitializedPropertyAccessException.
        if (this::viewModel.isInitialized) {
            viewModel.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hosting activity must be a RootTabbarActivity, otherwise this cast throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState)
        // Configure navigation
        (activity as RootTabbarActivity).configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, ToolbarAction.SIGN_IN)
    }

    /* Account created: home (the onboarding view model's last callback). An e-mail or Google
    * account already registered opens the login-failed dialog through the login view model's
    * first callback; any other failure shows the server's message or the generic one.
    * */
    class ViewModelEventObserver(fragment: CreateAccountFragment) : Observer<OnboardingDataState> {
        /**
         * Holds the fragment so it can read viewModel, helperViewModel and resources when an event
         * arrives. It is registered with viewLifecycleOwner, so it stops receiving once the view
         * is destroyed.
         */
        val fragment = fragment

        /**
         * States not listed, including the NONE set by the resets, do nothing.
         */
        override fun onChanged(value: OnboardingDataState) {
            val viewModel = fragment.viewModel
            when (value) {
                // onDismissClick is nullable; if nothing was set, a successful sign-up leaves the
                // screen unchanged.
                OnboardingDataState.CREATE_ACCOUNT_SUCCESS -> viewModel.onDismissClick?.invoke()
                OnboardingDataState.CREATE_ACCOUNT_ERROR, OnboardingDataState.SIGN_UP_SOCIAL_ERROR,
                OnboardingDataState.NO_IDENTITY_FOUND_ERROR -> {
                    val subcode = viewModel.errorSubcode
                    // Only these two subcodes take the login path; any other subcode, or none,
                    // shows the dialog.
                    if (subcode == KapiErrorResponseDto.ErrorSubcode.emailInUse || subcode == KapiErrorResponseDto.ErrorSubcode.socialInUse) {
                        fragment.helperViewModel.onLoginClick()
                    } else {
                        // An errorMessage that is null or "" falls back to errorMessageRes, so the
                        // dialog always has text.
                        DialogHelper.showMessageDialog(fragment.activity, fragment.getString(R.string.create_your_account),
                            viewModel.errorMessage.takeUnless { it.isNullOrEmpty() } ?: fragment.getString(fragment.errorMessageRes))
                    }
                }
                else -> {}
            }
        }
    }
}
