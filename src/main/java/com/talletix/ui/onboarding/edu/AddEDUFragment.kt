/*
 * Shows the screen where a user adds a university membership by trying the chosen domain's
 * authentication methods one at a time. onCreateView wires the views and pulls the domain from the
 * activity-scoped OnboardingViewModel. It then orders the methods into authMethodList and calls
 * showCurrentAuthMethod, which either runs a method at once (web, IP) or lays out the fields it
 * needs (library card, VPN, login). Credentials go through submitCredentials to
 * AuthInstituteViewModel, and results return as authState values to one observer, which tries the
 * next method, shows an error dialog or moves on through onNextClicked. Both view models are
 * shared with the activity, so the auth state is cleared on entry and reset when the view is
 * destroyed.
 */
package com.talletix.ui.onboarding.edu

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.AuthMethodModel
import com.talletix.models.DomainInfoModel as DomainInfo
import com.talletix.ui.more.AuthInstituteViewModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService as AuthSession
import com.talletix.utils.AuthenticationState as EduEvent
import com.talletix.utils.OnboardingOptions as OnboardingPath
import com.talletix.utils.DialogHelper
import io.sentry.Sentry
import org.openapitools.kapi.models.KapiErrorResponseDto

import com.talletix.ui.onboarding.pl.DebouncedTextWatcher
import unnamed.RootTabFragment
import unnamed.ScrollTouchListener
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class AddEDUFragment : RootTabFragment() {
private var rootView: View? = null
/**
 * Activity-scoped, so its authState and errorMessage outlive this view; onCreateView clears them
 * and onDestroyView calls reset.
 */
private lateinit var viewModel: AuthInstituteViewModel
/**
 * Public because SignInCallback and LoginCallback read its onRetryClick.
 */
lateinit var onboardingViewModel: OnboardingViewModel
/**
 * Must be assigned before onCreateView runs; both ViewModelProvider lookups read it, and reading
 * it unset throws.
 */
lateinit var viewModelFactory: ViewModelProvider.Factory
private lateinit var etUsername: EditText
private lateinit var etPassword: EditText
private lateinit var btnVerify: Button
private lateinit var btnNext: Button
private lateinit var btnReload: Button
private lateinit var btnLearnMore: Button
private lateinit var btnUsernameReset: ImageButton
private lateinit var btnPassReset: ImageButton
private lateinit var btnPassPrivacy: ImageButton
private lateinit var llUsername: View
private lateinit var llPass: View
private lateinit var usernameTitle: TextView
private lateinit var passwordTitle: TextView
private lateinit var mainContainer: LinearLayout
private lateinit var instructionContainer: LinearLayout
private lateinit var instructionText: TextView
private lateinit var rlLoaderContainer: RelativeLayout
/**
 * Read from a resource flag; onConfigurationChanged rebuilds the view on an orientation change
 * only when it is true.
 */
private var isTablet: Boolean = false
/**
 * Index of the next entry in authMethodList to try; showCurrentAuthMethod advances it before
 * dispatching, so it is one past the method currently shown.
 */
private var authMethodIndex = 0
/**
 * Set only by updateVerifyState; it gates the keyboard submit and dismiss actions, not the Verify
 * button's click.
 */
private var canVerify = false

private var selectedDomain: DomainInfo? = null
private var selectedAuthMethod: AuthMethodModel? = null
/**
 * Methods to try in order, built in onCreateView: IP methods first, then the supported non-IP
 * ones.
 */
private val authMethodList = mutableListOf<AuthMethodModel>()

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    StatusBarHelper.setLightStatusBar(requireActivity().window, true)

    val authInstituteViewModel: AuthInstituteViewModel = ViewModelProvider(
        requireActivity(),
        viewModelFactory
    ).get(AuthInstituteViewModel::class.java)
    viewModel = authInstituteViewModel
    // Clearing the shared state first matters because LiveData hands its last value to a new
    // observer, so a result left by an earlier visit would otherwise fire the observer below at
    // once.
    viewModel.authState.value = EduEvent.NONE
    viewModel.errorMessage = ""

    val obVm: OnboardingViewModel = ViewModelProvider(
        requireActivity(),
        viewModelFactory
    ).get(OnboardingViewModel::class.java)
    onboardingViewModel = obVm
    onboardingViewModel.onboardingOption = OnboardingPath.EDU
    // Restored before the fields are filled from locationLabel and savedPassword below, so a
    // recreated fragment shows the saved input.
    onboardingViewModel.restoreState(savedInstanceState)

    rootView =
        inflater.inflate(R.layout.fragment_getstarted_add_edu, container, false)

    val scrollView = rootView!!.findViewById<View>(R.id.scroll_view)
    scrollView.setOnTouchListener(ScrollTouchListener(scrollView))

    usernameTitle = rootView!!.findViewById(R.id.univ_username)
    etUsername = rootView!!.findViewById(R.id.et_univ_username)
    btnUsernameReset = rootView!!.findViewById(R.id.btn_username_reset)
    btnUsernameReset.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            etUsername.setText("")
        }
    })

    passwordTitle = rootView!!.findViewById(R.id.univ_pass)
    etPassword = rootView!!.findViewById(R.id.et_univ_pass)
    btnPassReset = rootView!!.findViewById(R.id.btn_pass_reset)
    btnPassReset.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            etPassword.setText("")
        }
    })

    btnPassPrivacy = rootView!!.findViewById(R.id.btn_pass_privacy)
    btnPassPrivacy.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // Masked text becomes visible and the icon switches to eye_close; visible text is
            // masked again with eye_open.
            if (etPassword.transformationMethod is PasswordTransformationMethod) {
                etPassword.transformationMethod = null
                btnPassPrivacy.setBackgroundResource(R.drawable.btn_eye_close)
            } else {
                etPassword.transformationMethod = PasswordTransformationMethod()
                btnPassPrivacy.setBackgroundResource(R.drawable.btn_eye_open)
            }
            // Keeps the cursor at the end of the text after the transformation swap.
            etPassword.setSelection(etPassword.text.length)
        }
    })

    instructionText = rootView!!.findViewById(R.id.instruction_text)
    llUsername = rootView!!.findViewById(R.id.ll_univ_username)
    llPass = rootView!!.findViewById(R.id.ll_univ_pass)
    rlLoaderContainer = rootView!!.findViewById(R.id.rl_loader_container)
    mainContainer = rootView!!.findViewById(R.id.main_container)
    instructionContainer = rootView!!.findViewById(R.id.instruction_container)

    isTablet = resources.getBoolean(R.bool.isTablet)

    btnNext = rootView!!.findViewById(R.id.btn_next)
    btnNext.setOnClickListener { onNextClicked() }

    btnVerify = rootView!!.findViewById(R.id.btn_verify)
    btnVerify.setOnClickListener { submitCredentials() }

    btnReload = rootView!!.findViewById(R.id.btn_reload)
    btnReload.setOnClickListener { showCurrentAuthMethod() }

    btnLearnMore = rootView!!.findViewById(R.id.btn_learnmore)
    btnLearnMore.setOnClickListener {
        TalletixApplication.openUrl(
            getString(R.string.learn_more_vpn_url_path)
        )
    }

    // Both fields re-run updateVerifyState through DebouncedTextWatcher, so canVerify and the
    // Verify background follow the input.
    etUsername.addTextChangedListener(DebouncedTextWatcher { updateVerifyState() })

    etPassword.addTextChangedListener(DebouncedTextWatcher { updateVerifyState() })

    etPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Submits only when the GO action arrives and the input has already passed
            // updateVerifyState; returning false otherwise lets the default editor handling run.
            if (actionId == EditorInfo.IME_ACTION_GO && canVerify) {
                submitCredentials()
                hideKeyboard()
                return true
            }
            return false
        }
    })

    etUsername.setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // For the two action ids compared here, with valid input, the key only closes the
            // keyboard and is consumed; anything else returns false to the default handling.
            if (!(actionId == 6 || actionId == 5) || !canVerify) {
                return false
            }
            hideKeyboard()
            return true
        }
    })

    etUsername.setOnFocusChangeListener(object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // The clear button appears only if the field has text at the moment focus arrives;
            // typing afterwards does not change it.
            if (hasFocus) {
                llUsername.setBackgroundResource(R.drawable.textfield_square_gray_down)
                btnUsernameReset.setVisibility(
                    if (etUsername.text.toString().length > 0) 0 else 8
                )
            } else {
                llUsername.setBackgroundResource(R.drawable.textfield_square_gray)
                btnUsernameReset.setVisibility(View.GONE)
            }
        }
    })

    etPassword.setOnFocusChangeListener(object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Same as the username field, except the eye toggle shows whenever the password field
            // has focus, even when it is empty.
            if (hasFocus) {
                llPass.setBackgroundResource(R.drawable.textfield_square_gray_down)
                btnPassReset.setVisibility(
                    if (etPassword.text.toString().length > 0) 0 else 8
                )
                btnPassPrivacy.setVisibility(View.VISIBLE)
            } else {
                llPass.setBackgroundResource(R.drawable.textfield_square_gray)
                btnPassReset.setVisibility(View.GONE)
                btnPassPrivacy.setVisibility(View.GONE)
            }
        }
    })

    mainContainer.setOnClickListener { hideKeyboard() }
    rootView!!.setOnClickListener { hideKeyboard() }

    // Everything starts hidden; showCurrentAuthMethod reveals only the parts the current method
    // needs.
    mainContainer.setVisibility(View.GONE)
    btnVerify.setVisibility(View.GONE)
    btnNext.setVisibility(View.GONE)
    btnReload.setVisibility(View.GONE)
    btnLearnMore.setVisibility(View.GONE)
    instructionContainer.setVisibility(View.GONE)

    etUsername.setText(onboardingViewModel.locationLabel)
    etPassword.setText(onboardingViewModel.savedPassword)
    onboardingViewModel.errorMessage = ""

    // Copies the institution and domain picked earlier in onboarding; selectedDomain decides below
    // whether any method is tried.
    viewModel.identityId = onboardingViewModel.institutionId
    viewModel.domainInfo = onboardingViewModel.domainInfo
    selectedDomain = viewModel.domainInfo

    // A successful switch means the membership was added, so the account is refreshed. Each
    // method's own result is handled below.
    viewModel.authState.observe(viewLifecycleOwner) { state ->
        if (state == EduEvent.ADD_MEMBERSHIP_ERROR) {
            hideKeyboard()
            showForm()
        } else if (state == EduEvent.ADD_MEMBESRHIP_SUCC_SWITCH) {
            hideKeyboard()
            // SignInCallback navigates up once the refreshed account is logged in, or invokes
            // onRetryClick if not.
            AuthSession.refreshAccount(
                SignInCallback(this@AddEDUFragment)
            )
        } else if (state == EduEvent.IP_AUTH_SUCCESS || state == EduEvent.LIB_AUTH_SUCCESS ||
            state == EduEvent.LOGIN_AUTH_SUCCESS || state == EduEvent.WEB_AUTH_LOGIN_SUCCESS) {
            // The membership is added: go on as Next does (create account, or the switch when signed in).
            showForm()
            onNextClicked()
        } else if (state == EduEvent.IP_AUTH_FAILURE) {
            // Moves to the next method in authMethodList, or only shows the form once the list is
            // used up.
            showCurrentAuthMethod()
        } else if (state == EduEvent.WEB_AUTH_SUCCESS) {
            // Resetting the index means a later showCurrentAuthMethod starts again from the first
            // method.
            authMethodIndex = 0
            onboardingViewModel.onLoginClick()
        } else if (state == EduEvent.LIB_AUTH_FAILURE || state == EduEvent.LOGIN_AUTH_FAILURE ||
            state == EduEvent.AUTH_FAILURE || state == EduEvent.API_ERROR) {
            // A duplicate card gets the server's message; a refused login the not-recognized one.
            showForm()
            val message = when {
                // The duplicate-card subcode is checked first, so it wins over the state: a
                // LOGIN_AUTH_FAILURE with that subcode still shows the server's message.
                viewModel.errorSubcode == KapiErrorResponseDto.ErrorSubcode.duplicateCard -> viewModel.errorMessage
                state == EduEvent.LIB_AUTH_FAILURE || state == EduEvent.LOGIN_AUTH_FAILURE ->
                    getString(R.string.sorry_looks_like_your_university_didnot_recognize_you)
                else -> getString(R.string.sorry_cannot_add_this_university)
            }
            DialogHelper.showMessageDialog(requireActivity(), getString(R.string.error), message)
        }
    }

    // Without a domain, no method is tried and every section stays hidden.
    if (selectedDomain != null) {
        showLoader()

        val domainInfo: DomainInfo = selectedDomain!!
        authMethodList.clear()
        authMethodIndex = 0
        if (domainInfo.authMethods.isNotEmpty()) {
            // IP-based methods are tried before all others
            for (m: AuthMethodModel in domainInfo.authMethods) {
                // Example: methods [login A, IP B, unsupported web C, IP D] give [D, B, A]. Each
                // IP method is put at the front, so several IP methods end up in reverse order,
                // and isSupported is checked only for non-IP ones.
                if (m.isIP) {
                    authMethodList.add(0, m)
                } else {
                    if (m.isSupported) {
                        authMethodList.add(m)
                    }
                }
            }
        } else {
            // The observer is already registered, so its ADD_MEMBERSHIP_ERROR branch runs right
            // away; the call that follows then finds an empty list and only shows the form.
            viewModel.authState.setValue(
                EduEvent.ADD_MEMBERSHIP_ERROR
            )
        }

        // Also reached when every method was filtered out, in which case the empty list only shows
        // the form.
        showCurrentAuthMethod()
    }

    return rootView
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    AuthSession.getInstance()
    val isLoggedIn = AuthSession.isLoggedIn()
    // Logged-out users get a sign-in action in the toolbar; logged-in users get none.
    val action = if (isLoggedIn) ToolbarAction.NONE else ToolbarAction.SIGN_IN

    (activity as RootTabbarActivity?)!!.configureToolbarButtons(
        true,
        ToolbarNavIcon.BACK_ARROW,
        action
    )
}

override fun onSaveInstanceState(outState: Bundle) {
    // Pairs with restoreState in onCreateView.
    onboardingViewModel.saveState(outState)
    super.onSaveInstanceState(outState)
}

override fun onResume() {
    super.onResume()
    // Cursors are turned back on each time the screen resumes.
    etPassword.isCursorVisible = true
    etUsername.isCursorVisible = true
}

override fun onPause() {
    super.onPause()
    val activity = this.activity
    if (activity != null) {
        // Closes the soft keyboard of whichever view has focus, if any; onDestroyView does the
        // same.
        val view = activity.getCurrentFocus()
        if (view != null) {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

override fun onDestroyView() {
    super.onDestroyView()
    // The view model is activity-scoped and outlives this view, so it is reset here.
    viewModel.reset()
    viewModel.authState.removeObservers(this)

    val activity = this.activity
    if (activity != null) {
        val view = activity.getCurrentFocus()
        if (view != null) {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

/**
 * Each call uses up one entry of authMethodList, so reload and each IP failure go on to the next
 * method. Once the list is used up, this only shows the form.
 */
private fun showCurrentAuthMethod() {
    if (authMethodIndex >= authMethodList.size) {
        showForm()
        return
    }

    selectedAuthMethod = authMethodList.get(authMethodIndex)
    val method: AuthMethodModel = selectedAuthMethod!!
    // The index is not advanced on this path, so a later call picks the same method again.
    if (selectedDomain == null) {
        showForm()
        Sentry.captureMessage(
            "selectedAuthMethod or selectedDomain is null. \n" +
                    " selectedAuthMethod: " +
                    method +
                    ", selectedDomain: " +
                    selectedDomain
        )
        return
    }

    val domain: DomainInfo = selectedDomain!!
    // The method object is changed in place, so the domain id travels with it into the view model
    // calls.
    method.domainId = domain.domainId
    // Advanced before the request goes out, so a failure result that calls back here moves on to
    // the following method.
    authMethodIndex++

    if (method.isWeb) {
        // The loader and the hidden sections are left as they are; the observer handles what
        // follows.
        viewModel.authenticateMembershipWeb(method)
        return
    }

    // The form and Verify are shown by default, and the branches below hide what their method does
    // not use; a method matching none of the flags keeps this default.
    showForm()
    mainContainer.setVisibility(View.VISIBLE)
    btnVerify.setVisibility(View.VISIBLE)

    // IP methods need no input, so the form is hidden again and the loader stays until the
    // observer gets a result.
    if (method.isIP) {
        mainContainer.setVisibility(View.GONE)
        btnVerify.setVisibility(View.GONE)
        showLoader()
        viewModel.authenticateMembership(method)
        return
    }

    if (method.isLibraryCard) {
        usernameTitle.setVisibility(View.VISIBLE)
        // With a password, the username key moves on to the next field; without one, it finishes
        // input and the password row is hidden.
        if (method.hasPassword) {
            passwordTitle.setVisibility(View.VISIBLE)
            llPass.setVisibility(View.VISIBLE)
            llUsername.setVisibility(View.VISIBLE)
            etUsername.imeOptions = EditorInfo.IME_ACTION_NEXT
        } else {
            passwordTitle.setVisibility(View.GONE)
            llPass.setVisibility(View.GONE)
            llUsername.setVisibility(View.VISIBLE)
            etUsername.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        btnVerify.setVisibility(View.VISIBLE)
        // Builds use_your + bold domain name + to_connect_with_talletix; the bold span covers only
        // the name, from boldStart to the length right after appending it.
        if (method.isPassword) {
            mainContainer.setVisibility(View.VISIBLE)
            instructionContainer.setVisibility(View.VISIBLE)
            etUsername.setHint(R.string.university_username_hint)
            etPassword.setHint(R.string.university_password_hint)
            val builderSpan: SpannableStringBuilder = SpannableStringBuilder()
                .append(resources.getString(R.string.use_your))
            val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
            val boldStart: Int = builderSpan.length
            builderSpan.append(
                selectedDomain?.name ?: ""
            )
            builderSpan.setSpan(
                boldSpan,
                boldStart,
                builderSpan.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            builderSpan.append(resources.getString(R.string.to_connect_with_talletix))
            instructionText.setText(builderSpan)
        }

        btnReload.setVisibility(View.GONE)
        btnLearnMore.setVisibility(View.GONE)
        return
    }

    // VPN access cannot be checked here, so the inputs and Verify are hidden and Reload is
    // offered; Reload calls this method again and tries the next entry.
    if (method.isVPN) {
        usernameTitle.setVisibility(View.GONE)
        passwordTitle.setVisibility(View.GONE)
        llPass.setVisibility(View.GONE)
        llUsername.setVisibility(View.GONE)
        btnVerify.setVisibility(View.GONE)

        instructionContainer.setVisibility(View.VISIBLE)
        btnReload.setVisibility(View.VISIBLE)
        btnLearnMore.setVisibility(View.VISIBLE)

        val builderSpan: SpannableStringBuilder = SpannableStringBuilder()
        val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
        val boldStart: Int = builderSpan.length
        builderSpan.append(domain.name)
        builderSpan.setSpan(
            boldSpan,
            boldStart,
            builderSpan.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builderSpan.append(resources.getString(R.string.blank))
        // Html.fromHtml with flags 0 turns the string resource's markup into spans.
        builderSpan.append(
            Html.fromHtml(
                resources.getString(R.string.requires_you_to_use_their_vpn),
                0
            )
        )
        instructionText.setText(builderSpan)
        return
    }

    // Only the username is used; submitCredentials sends a null password for login methods.
    if (method.isLogin) {
        llPass.setVisibility(View.GONE)
        usernameTitle.setVisibility(View.VISIBLE)
        llUsername.setVisibility(View.VISIBLE)
        etUsername.imeOptions = EditorInfo.IME_ACTION_DONE
        btnVerify.setVisibility(View.VISIBLE)

        btnReload.setVisibility(View.GONE)
        btnLearnMore.setVisibility(View.GONE)
        return
    }
}

/**
 * showForm and showLoader toggle Verify and the loader in opposite ways; later visibility calls
 * may still hide Verify again.
 */
private fun showForm() {
    btnVerify.setVisibility(View.VISIBLE)
    rlLoaderContainer.setVisibility(View.GONE)
}

private fun showLoader() {
    btnVerify.setVisibility(View.GONE)
    rlLoaderContainer.setVisibility(View.VISIBLE)
}

/**
 * Logged in: the membership is switched, and the observer's switch branch refreshes the account.
 * Logged out: navigates up, hands the institution id to the onboarding flow, clears the domain
 * selection and invokes onNextClick if set.
 */
private fun onNextClicked() {
    AuthSession.getInstance()
    if (AuthSession.isLoggedIn()) {
        viewModel.switchMembership()
    } else {
        val rootTabbarActivity: RootTabbarActivity =
            activity as RootTabbarActivity
        rootTabbarActivity.navigateUp()

        onboardingViewModel.institutionId = viewModel.identityId
        // 0xFFFFFFFF.toInt() wraps to -1.
        onboardingViewModel.domainId = 0xFFFFFFFF.toInt()
        onboardingViewModel.domainInfo = null
        onboardingViewModel.onNextClick?.invoke()
    }
}

private fun submitCredentials() {
    // Does nothing when no method has been shown yet.
    if (selectedAuthMethod != null) {
        val method: AuthMethodModel = selectedAuthMethod!!

        // An empty field becomes an empty string, never null.
        val login: String =
            if (etUsername.text != null && etUsername.getText().length > 0) etUsername.text.toString() else ""
        method.login = login

        // Login methods carry no password; all others send the field text, which may be empty.
        if (method.isLogin) {
            val nullStringNoPassword: String? = null
            method.password = nullStringNoPassword
        } else {
            val password: String = if (etPassword.text != null && etPassword.getText()
                    .length > 0
            ) etPassword.text.toString() else ""
            method.password = password
        }

        // The loader stays until an authState result reaches the observer.
        showLoader()

        viewModel.authenticateMembership(method)
    }
}

override fun onConfigurationChanged(config: Configuration) {
    super.onConfigurationChanged(config)
    try {
        // Only tablets rebuild: detaching and reattaching runs onCreateView again, which clears
        // authState and restarts the method list at index 0.
        if (isTablet) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                config.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                // Detach and re-attach so the layout is rebuilt for the new orientation
                val parentFragmentManager: FragmentManager = getParentFragmentManager()
                parentFragmentManager.beginTransaction().detach(this).commit()
                parentFragmentManager.beginTransaction().attach(this).commit()
            }
        }
    } catch (e: Exception) {
        // Any failure of the transactions is printed and sent to Sentry instead of propagating.
        e.printStackTrace()
        Sentry.captureException(e)
    }
}

private fun updateVerifyState() {
    val username: String = etUsername.text.toString()
    val password: String = etPassword.text.toString()

    // Starts false so each early return leaves submission blocked.
    canVerify = false
    // trim with it <= ' ' drops leading and trailing spaces and control characters, so a field of
    // only spaces counts as empty.
    if (username.trim { it <= ' ' }.length == 0) {
        btnVerify.setBackground(
            TalletixApplication.Accessors.getAppContext().getDrawable(
                R.drawable.btn_login_invalid_backg
            )
        )
        return
    }

    // The password is required only when the current method has one; before any method is chosen,
    // it is not checked.
    if (selectedAuthMethod != null && selectedAuthMethod!!.hasPassword) {
        if (password.trim { it <= ' ' }.length == 0) {
            btnVerify.setBackground(
                TalletixApplication.Accessors.getAppContext().getDrawable(
                    R.drawable.btn_login_invalid_backg
                )
            )
            return
        }
    }

    btnVerify.setBackground(
        TalletixApplication.Accessors.getAppContext().getDrawable(
            R.drawable.btn_red_light
        )
    )
    canVerify = true
}

fun hideKeyboard() {
    // Needs an attached activity, since requireActivity throws otherwise.
    val activity: FragmentActivity = requireActivity()
    val focused: View? = activity.getCurrentFocus()
    if (focused != null) {
        val imm: InputMethodManager? =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(focused.getWindowToken(), 0)
    }

    // Clearing focus from both fields fires their focus listeners, which restore the plain
    // backgrounds and hide the clear and eye buttons.
    etUsername.clearFocus()
    etPassword.clearFocus()
}
}
