/*
 * Lets the user add a library membership by trying the selected institution's sign-in methods one
 * at a time, and shows the form each method needs. onCreateView reads the chosen institution and
 * any typed card and PIN from the onboarding view model, orders the methods with IP ones first,
 * and calls showNextAuthMethod. That method either starts an IP or web check, or lays out the
 * card, PIN, login or VPN form. AuthStateObserver reacts to the auth view model's state: a success
 * finishes onboarding, a failed IP check moves to the next method, and other failures bring back
 * the form with a dialog. authMethodIndex, currentAuthMethod and isFormValid are shared between
 * the fragment and its nested listener classes, so the view models and views must be set up before
 * any of them run.
 */
package com.talletix.ui.onboarding.pl

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.text.bold
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.AuthMethodModel
import com.talletix.models.DomainInfoModel
import com.talletix.ui.more.AuthInstituteViewModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.AuthenticationState
import com.talletix.utils.OnboardingOptions
import io.sentry.Sentry
import java.util.Locale
import javax.inject.Inject
import org.openapitools.kapi.models.InstitutionAuthMethodDto
import org.openapitools.kapi.models.KapiErrorResponseDto
import unnamed.CardNumberWatcher
import unnamed.ClickActionListener
import unnamed.DialogDismissListener
import unnamed.FragmentClickHandler
import unnamed.PinResetWatcher
import unnamed.RootTabFragment
import unnamed.ScrollTouchListener
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

/**
 * Fragment that allows the user to add their library card info.
 */
class AddPLCardFragment : RootTabFragment() {
    // --- State ---
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so this instance
     * outlives the fragment's view. Its auth state drives AuthStateObserver.
     */
    lateinit var viewModel: AuthInstituteViewModel
    lateinit var onboardingViewModel: OnboardingViewModel
    /**
     * Copied from the onboarding view model's domainInfo in onCreateView. When it is null the form
     * stays hidden and no method is tried.
     */
    var institution: DomainInfoModel? = null
    /**
     * The method being shown or checked. Only showNextAuthMethod assigns it, and submitCredentials
     * writes the typed login and password into it before sending it.
     */
    var currentAuthMethod: AuthMethodModel? = null
    /**
     * Rebuilt on every onCreateView with IP methods at the front.
     */
    val authMethodList = arrayListOf<AuthMethodModel>()
    /**
     * Index of the next method to try, not of the current one: showNextAuthMethod reads it and
     * then increments it. Reload, WEB_AUTH_SUCCESS and onCreateView set it back to 0.
     */
    var authMethodIndex = 0
    /**
     * Read from a boolean resource in onCreateView, so it holds false until the first view is
     * created.
     */
    var isTablet = false

    // --- UI references ---
    lateinit var libraryCardLayout: View
    lateinit var passwordLayout: View
    lateinit var loaderContainer: View
    lateinit var rootView: View
    lateinit var mainContainer: View
    lateinit var instructionContainer: View
    lateinit var libraryCardInput: EditText
    lateinit var cardResetButton: ImageButton
    lateinit var libraryPinInput: EditText
    lateinit var pinResetButton: ImageButton
    lateinit var pinPrivacyButton: ImageButton
    lateinit var libraryCardLabel: TextView
    lateinit var libraryPinLabel: TextView
    lateinit var libraryNameView: TextView
    lateinit var libraryAddressView: TextView
    lateinit var verifyButton: Button
    lateinit var nextButton: Button
    lateinit var cardHelpButton: Button
    lateinit var pinHelpButton: Button
    lateinit var changeLibraryButton: Button
    lateinit var instructionText: TextView
    lateinit var reloadButton: Button
    lateinit var learnMoreLink: Button
    lateinit var learnMoreButton: Button
    lateinit var needCardLink: TextView
    /**
     * Kept in step with the verify button by updateVerifyButtonState; the keyboard Done action
     * submits only while it is true.
     */
    var isFormValid: Boolean = false

    /**
     * Called when the fragment configuration changes.  On tablets the
     * fragment is detached and attached again on an orientation change.
     *
     * @param newConfig the new configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Tablets recreate the view on rotation so the layout for the new orientation is inflated;
        // phones keep the current view.
        super.onConfigurationChanged(newConfig)

        // Any exception from the fragment transactions is printed and reported to Sentry instead
        // of crashing the app.
        try {
            if (isTablet) {
                val orientation = newConfig.orientation
                // Only the two real orientations count; ORIENTATION_UNDEFINED and any other value
                // leave the view as it is.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    orientation == Configuration.ORIENTATION_PORTRAIT
                ) {
                    // Detach and attach are committed as two transactions in this order. Detaching
                    // destroys the view (onDestroyView) and attaching builds it again
                    // (onCreateView), which reruns the whole setup below.
                    parentFragmentManager.beginTransaction().apply {
                        detach(this@AddPLCardFragment)
                        commit()
                    }
                    parentFragmentManager.beginTransaction().apply {
                        attach(this@AddPLCardFragment)
                        commit()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Sentry.captureException(e)
        }
    }

    /**
     * Called when the fragment is created.  We create the view models,
     * inflate the layout and set up the form for the selected library.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState any saved state
     * @return the view for the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Everything below also runs again after a tablet re-attach, so each step resets its own
        // state rather than relying on field defaults.
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[AuthInstituteViewModel::class.java]
        // The auth view model is shared with the activity and may still hold a result from an
        // earlier screen. LiveData hands its current value to a new observer, so without this
        // reset the observer registered below would act on a stale success or failure at once.
        viewModel.authState.value = AuthenticationState.NONE
        viewModel.errorMessage = ""
        // Also activity scoped; it carries the chosen library, the typed card and PIN, and the
        // navigation callbacks between onboarding screens.
        onboardingViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[OnboardingViewModel::class.java]
        // Marks the onboarding flow as the PL option before its saved state is restored.
        onboardingViewModel.onboardingOption = OnboardingOptions.PL
        onboardingViewModel.restoreState(savedInstanceState)
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_getstarted_add_pl, container, false)
        val rv2 = rootView.findViewById<View>(R.id.scroll_view)
        rv2.setOnTouchListener(ScrollTouchListener(rv2))

        // This field gets two watchers: CardNumberWatcher here and the listener added further down
        // that saves the text and updates the verify button.
        libraryCardInput = rootView.findViewById<EditText>(R.id.et_card).apply {
            addTextChangedListener(CardNumberWatcher(this@AddPLCardFragment))
        }
        cardResetButton = rootView.findViewById<ImageButton>(R.id.btn_card_reset).apply {
            setOnClickListener(CardResetClickListener(this@AddPLCardFragment, 0))
        }
        libraryCardLabel = rootView.findViewById(R.id.library_card_number)
        libraryPinInput = rootView.findViewById<EditText>(R.id.et_pin).apply {
            addTextChangedListener(PinResetWatcher(this@AddPLCardFragment))
        }
        pinResetButton = rootView.findViewById<ImageButton>(R.id.btn_pin_reset).apply {
            setOnClickListener(PinResetClickListener(this@AddPLCardFragment, 0))
        }
        pinPrivacyButton = rootView.findViewById<ImageButton>(R.id.btn_pin_privacy).apply {
            setOnClickListener(FragmentClickHandler(this@AddPLCardFragment, 0))
        }
        cardHelpButton = rootView.findViewById(R.id.btn_card_help)
        pinHelpButton = rootView.findViewById(R.id.btn_pin_help)
        changeLibraryButton = rootView.findViewById(R.id.btn_change_library)
        needCardLink = rootView.findViewById(R.id.btn_need_library_card)
        learnMoreButton = rootView.findViewById(R.id.btn_learn_more)
        instructionText = rootView.findViewById(R.id.instruction_text)
        libraryCardLayout = rootView.findViewById(R.id.ll_library_card_number)
        passwordLayout = rootView.findViewById(R.id.ll_library_pass)
        libraryNameView = rootView.findViewById(R.id.tv_library_name)
        libraryAddressView = rootView.findViewById(R.id.tv_library_address)
        libraryPinLabel = rootView.findViewById(R.id.library_pin_number)
        loaderContainer = rootView.findViewById(R.id.rl_loader_container)
        mainContainer = rootView.findViewById(R.id.main_container)
        instructionContainer = rootView.findViewById(R.id.instruction_container)
        // Must be read here because onConfigurationChanged relies on it.
        isTablet = resources.getBoolean(R.bool.isTablet)

        // Next has no code path in this class that makes it visible; it finishes onboarding the
        // same way a successful check does.
        nextButton = rootView.findViewById<Button>(R.id.btn_next).apply {
            setOnClickListener(NextClickListener(this@AddPLCardFragment, 0))
        }

        // login buttons
        verifyButton = rootView.findViewById<Button>(R.id.btn_verify).apply {
            setOnClickListener(VerifyClickListener(this@AddPLCardFragment, 0))
        }

        // vpn
        reloadButton = rootView.findViewById<Button>(R.id.btn_reload).apply {
            setOnClickListener(ReloadClickListener(this@AddPLCardFragment, 1))
        }
        learnMoreLink = rootView.findViewById<Button>(R.id.btn_learnmore).apply {
            setOnClickListener(ClickActionListener(this@AddPLCardFragment, 1))
        }

        // listen for text changed
        libraryCardInput.addTextChangedListener(
            DebouncedTextWatcher(LibraryCardInputListener(this@AddPLCardFragment, 0))
        )
        libraryPinInput.addTextChangedListener(
            DebouncedTextWatcher(LibraryPinInputListener(this@AddPLCardFragment, 0))
        )

        // listen 'done' key from keyboard
        libraryPinInput.setOnEditorActionListener(PinEditorActionListener(this@AddPLCardFragment, 0))
        libraryCardInput.setOnEditorActionListener(CardEditorActionListener(this@AddPLCardFragment))
        changeLibraryButton.setOnClickListener(ChangeCardClickListener(this@AddPLCardFragment))
        learnMoreButton.setOnClickListener(LearnMoreClickListener(this@AddPLCardFragment, 0))
        needCardLink.setOnClickListener(NeedCardClickListener(this@AddPLCardFragment))
        // The root view and the main container both close the keyboard when tapped outside an
        // input.
        mainContainer.setOnClickListener(MainContainerClickListener(this@AddPLCardFragment, 0))
        rootView.setOnClickListener(MainContainerClickListener(this@AddPLCardFragment, 0))

        // hide all buttons here after initialize
        mainContainer.visibility = View.GONE
        verifyButton.visibility = View.GONE
        nextButton.visibility = View.GONE
        learnMoreButton.visibility = View.GONE
        reloadButton.visibility = View.GONE
        learnMoreLink.visibility = View.GONE
        instructionContainer.visibility = View.GONE

        // restore the entered values and show the selected library
        libraryCardInput.setText(onboardingViewModel.libraryCard)
        libraryPinInput.setText(onboardingViewModel.libraryPin)
        // The library search query is cleared once a library has been chosen; onDestroyView clears
        // it again.
        onboardingViewModel.plQuery = ""
        // The same institution is handed to the auth view model, which sends the sign-in requests
        // for it.
        institution = onboardingViewModel.domainInfo.also { viewModel.domainInfo = it }
        libraryNameView.text = onboardingViewModel.branchName
        libraryAddressView.text = onboardingViewModel.branchAddress
        // The observer is bound to the view lifecycle, so a destroyed view stops getting auth
        // updates.
        viewModel.authState.observe(viewLifecycleOwner, AuthStateObserver(this@AddPLCardFragment))
        // Without an institution the screen stays blank: the main container and all buttons remain
        // hidden and the loader is not shown.
        if (institution == null) {
            return rootView
        }
        // The loader stays up until showNextAuthMethod or an auth result calls showForm.
        showLoader()

        // IP auth methods go to the front of the list, the others keep their order.
        authMethodList.clear()
        authMethodIndex = 0
        val inst = institution
        // Example: methods [A(ip), B, C(ip)] become [C, A, B], because each IP method is inserted
        // at index 0. Later IP methods therefore come before earlier ones, while non-IP methods
        // keep their order after them.
        if (inst != null && inst.authMethods.isNotEmpty()) {
            for (method in inst.authMethods) {
                if (method.isIP) {
                    authMethodList.add(0, method)
                } else {
                    authMethodList.add(method)
                }
            }
        } else {
            // With no methods the observer hides the keyboard and shows the form, and the call
            // below finds the list empty and only calls showForm.
            viewModel.authState.value = AuthenticationState.ADD_MEMBERSHIP_ERROR
        }
        // This runs before the odAuth labels are set, so for an odAuth method the hints set below
        // replace the login and PIN hints that showNextAuthMethod may set.
        showNextAuthMethod()
        if (currentAuthMethod?.authMethodType == InstitutionAuthMethodDto.AuthMethod.odAuth) {
            // use the username label as the card label and in the card input hint
            val usernameLabel = currentAuthMethod?.ozoneAuthMethod?.getUsernameLabel()
            if (usernameLabel != null) {
                // Example: a username label of "Library Card" becomes the field label and, via
                // buildEnterPrompt, the hint "<enter text> library Card".
                libraryCardLabel.text = usernameLabel
                libraryCardInput.hint = buildEnterPrompt(usernameLabel)
            }

            // set the label for the password input.
            val passwordLabel = currentAuthMethod?.ozoneAuthMethod?.getPasswordLabel()
            if (passwordLabel != null) {
                libraryPinLabel.text = passwordLabel
                libraryPinInput.hint = buildEnterPrompt(passwordLabel)
            }
        }

        // if an help url exists, we set its visibility and add the url.
        if (currentAuthMethod?.authMethodType == InstitutionAuthMethodDto.AuthMethod.odAuth) {
            val loginHelpUrl = currentAuthMethod!!.ozoneAuthMethod!!.loginHelpUrl
            if (!loginHelpUrl.isNullOrEmpty()) {
                // With a login help URL the card help button opens it; without one the button is
                // hidden.
                cardHelpButton.setOnClickListener(OpenUrlClickListener(loginHelpUrl, 0))
            } else {
                cardHelpButton.visibility = View.GONE
            }

            // a PIN gets the PIN help dialog, other passwords link to the pin help url if there is one.
            val pinHelpUrl = currentAuthMethod!!.ozoneAuthMethod!!.pinHelpUrl
            val passwordKey = currentAuthMethod!!.ozoneAuthMethod!!.passwordKey?.lowercase()
            // The key is lowercased first, so "PIN" and "PinOrPassword" count too. A missing key
            // also gets the PIN dialog. Any other key, such as "password", links to the PIN help
            // URL when there is one and otherwise hides the button.
            if (passwordKey in listOf(null, "pin", "pinorpassword")) {
                pinHelpButton.setOnClickListener(PinHelpClickListener(this@AddPLCardFragment, 0))
                pinHelpButton.text = getString(R.string.pin_help)
                // The PIN dialog entry is shown as text only, without the compound drawables the
                // layout may have given it.
                pinHelpButton.setCompoundDrawables(null, null, null, null)
            } else if (pinHelpUrl.isNullOrEmpty()) {
                pinHelpButton.visibility = View.GONE
            } else {
                pinHelpButton.text = getString(R.string.pl_password_help)
                pinHelpButton.setOnClickListener(OpenUrlClickListener(pinHelpUrl, 0))
            }
        } else {
            // Methods other than odAuth have no help URLs, so card help is always hidden. PIN help
            // follows whether showNextAuthMethod left the password field visible.
            cardHelpButton.visibility = View.GONE
            if (passwordLayout.visibility == View.VISIBLE) {
                pinHelpButton.visibility = View.VISIBLE
            } else {
                pinHelpButton.visibility = View.GONE
            }

            // set pin help button
            pinHelpButton.setOnClickListener(PinHelpClickListener(this@AddPLCardFragment, 0))
        }
        return rootView
    }

    /**
     * Moves to the next method in authMethodList and sets up the screen for it. Example with [ip,
     * card]: the first call picks the IP method (index becomes 1) and starts its check.
     * IP_AUTH_FAILURE calls this again, which shows the card form (index 2). A further call only
     * shows the form.
     */
    fun showNextAuthMethod() {
        // Once every method has been tried, the current form is left as it is and only the loader
        // is removed.
        if (authMethodIndex >= authMethodList.size) {
            showForm()
            return
        }
        // Each method is tagged with the institution's domain id before it is shown or sent.
        currentAuthMethod = authMethodList[authMethodIndex].apply { domainId = institution?.domainId }
        authMethodIndex++
        if (currentAuthMethod!!.isWeb) {
            // web sign-in is handled by the view model
            showForm()
            viewModel.authenticateMembershipWeb(currentAuthMethod!!)
            return
        }
        showForm()
        // The defaults for a method with a form; the branches below hide or add parts. A method
        // that matches none of the flags keeps these defaults.
        mainContainer.visibility = View.VISIBLE
        verifyButton.visibility = View.VISIBLE
        learnMoreButton.visibility = View.GONE
        // The flags are checked in this order, so a method that sets more than one is treated by
        // the first one that matches.
        if (currentAuthMethod!!.isIP) {
            mainContainer.visibility = View.GONE
            verifyButton.visibility = View.GONE
            learnMoreButton.visibility = View.GONE
            // An IP check needs no input: the form is hidden and the loader stays up until the
            // observer gets IP_AUTH_SUCCESS or IP_AUTH_FAILURE.
            showLoader()
            viewModel.authenticateMembership(currentAuthMethod!!)
        } else if (currentAuthMethod!!.isLibraryCard) {
            // With a password field, Done on the card field is replaced by Next so the keyboard
            // moves on to the PIN field. Without one, Done on the card field submits.
            if (currentAuthMethod!!.hasPassword) {
                passwordLayout.visibility = View.VISIBLE
                libraryPinLabel.visibility = View.VISIBLE
                libraryCardLayout.visibility = View.VISIBLE
                libraryCardInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                passwordLayout.visibility = View.GONE
                libraryPinLabel.visibility = View.GONE
                libraryCardLayout.visibility = View.VISIBLE
                libraryCardInput.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            verifyButton.visibility = View.VISIBLE
            // Password-style library card methods swap the card and PIN hints for login and PIN
            // wording.
            if (currentAuthMethod!!.isPassword) {
                libraryCardInput.setHint(R.string.login)
                libraryPinInput.setHint(R.string.library_pin_hint)
            }
            reloadButton.visibility = View.GONE
            learnMoreLink.visibility = View.GONE
        } else if (currentAuthMethod!!.isVPN) {
            passwordLayout.visibility = View.GONE
            libraryPinLabel.visibility = View.GONE
            libraryCardLayout.visibility = View.GONE
            verifyButton.visibility = View.GONE
            instructionContainer.visibility = View.VISIBLE
            reloadButton.visibility = View.VISIBLE
            learnMoreLink.visibility = View.VISIBLE
            instructionText.text = SpannableStringBuilder()
                .bold { append(institution!!.name) }
                .append(resources.getString(R.string.blank))
                .append(resources.getString(R.string.requires_you_to_use_their_vpn))
        } else if (currentAuthMethod!!.isLogin) {
            passwordLayout.visibility = View.GONE
            libraryPinLabel.visibility = View.GONE
            libraryCardLayout.visibility = View.VISIBLE
            libraryCardInput.imeOptions = EditorInfo.IME_ACTION_DONE
            verifyButton.visibility = View.VISIBLE
            reloadButton.visibility = View.GONE
            learnMoreLink.visibility = View.GONE
        }
    }

    /**
     * Enables verify when the card field has text and, if the current method needs a password, the
     * PIN field has text too. Example: card " 1234 " and empty PIN with hasPassword true gives a
     * disabled button; with hasPassword false, or no current method, the same input is valid.
     */
    fun updateVerifyButtonState() {
        // Trimming drops every character at or below a space, so control characters are removed as
        // well as blanks.
        val cardNum = libraryCardInput.text.toString().trim { it <= ' ' }
        val pin = libraryPinInput.text.toString().trim { it <= ' ' }
        isFormValid = false
        if (cardNum.isNotEmpty() && !(currentAuthMethod?.hasPassword == true && pin.isEmpty())) {
            // The drawables are loaded from the application context, so the button is styled even
            // when called while the fragment is detaching.
            verifyButton.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.btn_red_light)
            verifyButton.isEnabled = true
            isFormValid = true
        } else {
            verifyButton.background = TalletixApplication.Accessors.getAppContext().getDrawable(R.drawable.btn_login_invalid_backg)
            verifyButton.isEnabled = false
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must only be called while it
     * is.
     */
    fun hideKeyboard() {
        val act = requireActivity()
        val view = act.currentFocus
        if (view != null) {
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // Focus is cleared even when no view had focus, so the cursor leaves both fields.
        libraryCardInput.clearFocus()
        libraryPinInput.clearFocus()
    }

    /**
     * Builds the hint "<enter text> <label>". The first letter is lowercased unless the second
     * letter is uppercase. Example: "Library Card" becomes "library Card" and "PIN" stays "PIN". A
     * one-letter label such as "X" has no second letter and becomes "x".
     */
    fun buildEnterPrompt(ppl: String): String {
        // labels that start with an acronym keep their first letter
        val pl = if (ppl.getOrNull(1)?.isUpperCase() != true && ppl.isNotEmpty())
            ppl[0].toString().lowercase(Locale.ROOT) + ppl.substring(1)
        else ppl
        return resources.getString(R.string.enter) + " " + pl
    }

    /**
     * Shows the verify button and hides the loader. It does not show the main container;
     * showNextAuthMethod does that for methods that need it.
     */
    fun showForm() {
        verifyButton.visibility = View.VISIBLE
        loaderContainer.visibility = View.GONE
    }

    /**
     * Showing the loader hides verify, so the same credentials cannot be sent twice while a check
     * is running.
     */
    fun showLoader() {
        verifyButton.visibility = View.GONE
        loaderContainer.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh dialog each time, and both the close and OK buttons dismiss it.
     */
    fun showPinHelpDialog() {
        val dialogView = layoutInflater.inflate(R.layout.pin_help_dialog, null)
        val builder = AlertDialog.Builder(requireActivity(), R.style.TransparentDialog).apply { setView(dialogView) }
        val dialog = builder.create()
        dialogView.findViewById<View>(R.id.btn_close).setOnClickListener(DialogDismissListener(dialog))
        dialogView.findViewById<Button>(R.id.btn_ok).setOnClickListener(DialogDismissListener(dialog))
        val pinHelp = dialogView.findViewById<TextView>(R.id.generic_pin_help)
        val pinHelpButton = dialogView.findViewById<Button>(R.id.btn_library_pin_help)
        var url: String? = null
        // Only odAuth methods carry a PIN help URL; for all others the URL stays null.
        if (currentAuthMethod?.authMethodType == InstitutionAuthMethodDto.AuthMethod.odAuth) {
            url = this.currentAuthMethod?.ozoneAuthMethod?.pinHelpUrl
        }
        // TextUtils.isEmpty treats null as empty, so without a URL the dialog shows the generic
        // PIN help text instead of the link button.
        if (TextUtils.isEmpty(url)) {
            pinHelpButton.visibility = View.GONE
            pinHelp.visibility = View.VISIBLE
        } else {
            pinHelp.visibility = View.GONE
            pinHelpButton.setOnClickListener(OpenUrlClickListener(url, 0))
        }
        dialog.show()
    }

    /**
     * Handles the duplicate card dialog. OK goes home when already signed in and otherwise runs
     * the onboarding retry callback; cancelling does nothing.
     */
    class LibraryCardCallback(private val fragment: AddPLCardFragment) {
        fun onSuccess() {
            if (AuthService.isLoggedIn()) {
                val activity = fragment.activity as RootTabbarActivity
                // Switching tabs is posted to the UI thread; the cast assumes the host is
                // RootTabbarActivity.
                activity.runOnUiThread { activity.showHomeTab() }
            } else {
                fragment.onboardingViewModel.onRetryClick?.invoke()
            }
        }

        fun onCancel() {}
    }

    /**
     * A signed-in user switches membership through the auth view model. Otherwise the screen is
     * popped and the new identity id is handed to onboarding. The domain is reset to -1 with no
     * domainInfo, so a later screen starts without a chosen library, before onNextClick runs.
     */
    fun finishOnboarding() {
        if (AuthService.isLoggedIn()) {
            viewModel.switchMembership()
        } else {
            (activity as RootTabbarActivity).navigateUp()
            onboardingViewModel.institutionId = viewModel.identityId
            onboardingViewModel.domainId = -1
            onboardingViewModel.domainInfo = null
            onboardingViewModel.onNextClick?.invoke()
        }
    }

    /**
     * Does nothing when no method is current. Empty fields are sent as "", and login methods send
     * a null password.
     */
    fun submitCredentials() {
        currentAuthMethod?.also {
            it.login = libraryCardInput.text?.takeIf { t -> t.isNotEmpty() }?.toString() ?: ""
            if (it.isLogin) {
                it.password = null
            } else {
                it.password = libraryPinInput.text?.takeIf { t -> t.isNotEmpty() }?.toString() ?: ""
            }
            // The loader is shown before the request, and every failure branch in the observer
            // calls showForm to bring the form back.
            showLoader()
            viewModel.authenticateMembership(it)
        }
    }

    /**
     * Called when the fragment is invisible.  We want to hide the keyboard
     * if it is visible.
     */
    override fun onPause() {
        // Hides the soft keyboard when the fragment pauses, if any view in the activity has focus.
        super.onPause()
        val activity = activity
        if (activity != null) {
            val focusView = activity.currentFocus
            if (focusView != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }

    /**
     * Called when the fragment view is destroyed.  We reset the view models,
     * stop observing the auth state and hide the keyboard.
     */
    override fun onDestroyView() {
        // Clears the search query and resets the auth view model, so a recreated view, including a
        // tablet re-attach, starts from NONE.
        super.onDestroyView()
        onboardingViewModel.plQuery = ""
        viewModel.reset()
        viewModel.authState.removeObservers(this)
        activity?.also {
            val focusView = it.currentFocus
            if (focusView != null) {
                (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }

    /**
     * Called when the fragment is resumed.  Shows the cursor in both inputs.
     */
    override fun onResume() {
        super.onResume()
        // Shows the cursor again in both fields when the fragment resumes; hideKeyboard only
        // clears their focus.
        libraryPinInput.isCursorVisible = true
        libraryCardInput.isCursorVisible = true
    }

    /**
     * Called to save instance state.  We let our view model decide what
     * needs to be saved.
     *
     * @param outState the bundle to add state to
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The onboarding view model writes its own state into the bundle, which onCreateView
        // passes to restoreState.
        onboardingViewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called after the view has been created.  We set up the navbar.
     *
     * @param view               the fragment view
     * @param savedInstanceState any saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar gets a back arrow, and a sign-in action only while no user is logged in.
        super.onViewCreated(view, savedInstanceState)

        // show the sign in button only when not logged in.
        val postlogin = if (!AuthService.isLoggedIn())
            ToolbarAction.SIGN_IN else ToolbarAction.NONE
        (activity as RootTabbarActivity).apply {
            configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, postlogin)
        }
    }

    /**
     * Shared by the contact button in the error dialog and the need-card link. onCancel stores the
     * institution's URL in the onboarding view model and opens it, so it needs a non-null
     * institution.
     */
    class InstitutionUrlCallback(private val fragment: AddPLCardFragment) {
        fun onSuccess() {}

        fun onCancel() {
            fragment.onboardingViewModel.institutionUrl = fragment.institution!!.institutionUrl
            TalletixApplication.openUrl(fragment.onboardingViewModel.institutionUrl)
        }
    }

    /* The auth state of the current method: a success finishes onboarding, a failed IP check moves
    * on to the next method, the web method opens its sign-in page; failures show their message.
    * */
    class AuthStateObserver(private val fragment: AddPLCardFragment) : Observer<AuthenticationState> {
        /**
         * Results that arrive after the fragment has left its activity are dropped.
         */
        override fun onChanged(value: AuthenticationState) {
            val activity = fragment.activity ?: return
            when (value) {
                AuthenticationState.IP_AUTH_SUCCESS, AuthenticationState.LIB_AUTH_SUCCESS,
                AuthenticationState.LOGIN_AUTH_SUCCESS, AuthenticationState.WEB_AUTH_LOGIN_SUCCESS -> {
                    fragment.hideKeyboard()
                    fragment.finishOnboarding()
                }
                // Only IP failures advance automatically; card and login failures wait for the
                // user to edit the form and try again.
                AuthenticationState.IP_AUTH_FAILURE -> fragment.showNextAuthMethod()
                AuthenticationState.WEB_AUTH_SUCCESS -> {
                    // The index is reset so the methods are tried from the first again when this
                    // screen is next used.
                    fragment.authMethodIndex = 0
                    fragment.onboardingViewModel.onLoginClick()
                }
                AuthenticationState.ADD_MEMBERSHIP_ERROR -> {
                    fragment.hideKeyboard()
                    fragment.showForm()
                }
                // A membership switch from a signed-in user ends here: the More stack is popped
                // back to its root when that tab is selected, then content is reloaded and the
                // home tab shown.
                AuthenticationState.ADD_MEMBESRHIP_SUCC_SWITCH -> {
                    val root = activity as RootTabbarActivity
                    if (root.bottomNav.selectedItemId == R.id.more) {
                        root.navController.popBackStack(R.id.navigation_more, false)
                    }
                    root.reloadContent()
                    root.showHomeTab()
                }
                AuthenticationState.LIB_AUTH_FAILURE, AuthenticationState.LOGIN_AUTH_FAILURE -> {
                    fragment.showForm()
                    // A duplicate card gets the server message with its own action; any other
                    // error gets the dialog that offers to try again or contact the library.
                    if (fragment.viewModel.errorSubcode == KapiErrorResponseDto.ErrorSubcode.duplicateCard) {
                        val callback = LibraryCardCallback(fragment)
                        AlertDialog.Builder(activity).setMessage(fragment.viewModel.errorMessage)
                            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onSuccess() }
                            .setOnCancelListener { callback.onCancel() }.show()
                    } else if (!activity.isFinishing) {
                        val contact = InstitutionUrlCallback(fragment)
                        AlertDialog.Builder(activity).setCancelable(false)
                            .setTitle(R.string.contact_your_library)
                            .setMessage(R.string.there_is_an_issue_with_your_library_account)
                            .setPositiveButton(R.string.try_again) { dialog, _ -> dialog.dismiss() }
                            .setNegativeButton(R.string.contact_your_library) { _, _ -> contact.onCancel() }
                            .show()
                    }
                }
                AuthenticationState.AUTH_FAILURE, AuthenticationState.WEB_AUTH_LOGIN_FAILURE -> {
                    fragment.showForm()
                    AlertDialog.Builder(activity).setTitle(R.string.error)
                        .setMessage(R.string.sorry_cannot_add_library).setPositiveButton(android.R.string.ok, null).show()
                }
                AuthenticationState.API_ERROR -> {
                    fragment.showForm()
                    // An empty server message falls back to the generic issue text.
                    val message = fragment.viewModel.errorMessage.ifEmpty { fragment.getString(R.string.sorry_experiencing_an_issue) }
                    AlertDialog.Builder(activity).setTitle(R.string.error)
                        .setMessage(message).setPositiveButton(android.R.string.ok, null).show()
                }
                else -> {}
            }
        }
    }

    /* Card and PIN field clear buttons.
    * */
    class CardResetClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = fragment.libraryCardInput.setText("")
    }

    class PinResetClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = fragment.libraryPinInput.setText("")
    }

    /* Next, after the VPN instructions: finish as after a successful check.
    * */
    class NextClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = fragment.finishOnboarding()
    }

    /**
     * Closes the keyboard and sends the fields; the button is only enabled while
     * updateVerifyButtonState finds the form complete.
     */
    class VerifyClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.hideKeyboard()
            fragment.submitCredentials()
        }
    }

    /* Reload, once the VPN is on: the institution's methods are walked again from the first (the
    * IP check, now from inside the library's network). A VPN method has no result state of its own.
    * */
    class ReloadClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.authMethodIndex = 0
            fragment.showNextAuthMethod()
        }
    }

    /* The typed card number and PIN are kept in the onboarding view model, so a recreated view
    * shows them again; the verify button follows the fields.
    * */
    class LibraryCardInputListener(private val fragment: AddPLCardFragment, private val kind: Int) : () -> Unit {
        override fun invoke() {
            fragment.onboardingViewModel.libraryCard = fragment.libraryCardInput.text.toString()
            fragment.updateVerifyButtonState()
        }
    }

    class LibraryPinInputListener(private val fragment: AddPLCardFragment, private val kind: Int) : () -> Unit {
        override fun invoke() {
            fragment.onboardingViewModel.libraryPin = fragment.libraryPinInput.text.toString()
            fragment.updateVerifyButtonState()
        }
    }

    /* Done on the keyboard submits a complete form.
    * */
    class PinEditorActionListener(private val fragment: AddPLCardFragment, private val kind: Int) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Other actions, such as Next, return false so the system moves focus to the next
            // field as usual.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false
            fragment.hideKeyboard()
            if (fragment.isFormValid) fragment.submitCredentials()
            return true
        }
    }

    /**
     * Reuses the PIN field's Done handling, so Done on the card field submits the same way.
     */
    class CardEditorActionListener(private val fragment: AddPLCardFragment) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            PinEditorActionListener(fragment, 0).onEditorAction(v, actionId, event)
    }

    /* Change library: back to the library search.
    * */
    class ChangeCardClickListener(private val fragment: AddPLCardFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            (fragment.activity as RootTabbarActivity).navigateUp()
        }
    }

    /**
     * Opens the VPN help page from a string resource; it does not depend on the institution.
     */
    class LearnMoreClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = TalletixApplication.openUrl(fragment.getString(R.string.learn_more_vpn_url_path))
    }

    /* Need a library card: the library's own page.
    * */
    class NeedCardClickListener(private val fragment: AddPLCardFragment) : View.OnClickListener {
        override fun onClick(v: View?) = InstitutionUrlCallback(fragment).onCancel()
    }

    /* A tap outside the fields closes the keyboard.
    * */
    class MainContainerClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = fragment.hideKeyboard()
    }

    /**
     * Used for both PIN help wirings in onCreateView; the dialog decides for itself whether to
     * show a link.
     */
    class PinHelpClickListener(private val fragment: AddPLCardFragment, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = fragment.showPinHelpDialog()
    }

    /**
     * The URL is passed to openUrl as given, even when it is null.
     */
    class OpenUrlClickListener(private val url: String?, private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) = TalletixApplication.openUrl(url)
    }
}
