/*
 * Shows a form for asking that an unlisted university or library be added. The user gives a name,
 * an email, an institution name and a message, and the form submits them through the
 * activity-scoped OnboardingViewModel. Text watchers on the three required fields recompute
 * btnNextReady and swap the submit button's background. Both the submit button and the GO action
 * on the message field go through sendRequest, which validates the email, shows the loader and
 * calls createRequestLibrary. The result comes back through the view model's dataState LiveData,
 * observed in onCreateView: success returns to the previous screen, and failure shows an error
 * dialog.
 */
package com.talletix.ui.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.models.RequestLibraryModel
import com.talletix.ui.onboarding.pl.BaseTextWatcher
import com.talletix.utils.DialogHelper
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.KeyboardHelper
import com.talletix.utils.OnboardingDataState
import com.talletix.utils.OnboardingOptions
import com.talletix.utils.ValidatorHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

import javax.inject.Inject

class CantFindYourPlaceFragment : Fragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fetched with the activity as owner, so it is the same instance that other fragments in this
     * activity get from the same factory, including its onboardingOption and dataState.
     */
    lateinit var viewModel: OnboardingViewModel
    /**
     * Only checkBtnNextActivate sets this. It starts false, so submit does nothing until name,
     * email and institution name all hold a non-blank character.
     */
    private var btnNextReady = false

    // View components
    lateinit var btnNext: Button
    lateinit var etUserName: EditText
    lateinit var etUserEmail: EditText
    lateinit var etLibraryName: EditText
    lateinit var etMessage: EditText
    lateinit var mainContainer: LinearLayout
    lateinit var scrollView: ScrollView
    lateinit var titleText: TextView
    lateinit var instructionView: TextView
    lateinit var instituteTitle: TextView
    lateinit var pbLoader: ProgressBar

    /**
     * Read from resources on each onCreateView, and consulted in onConfigurationChanged to decide
     * whether to rebuild the view.
     */
    var isTablet: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?)
            : View? {
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_cant_find_your_place, container, false)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel::class.java)
        // LiveData hands its current value to a new observer, so a leftover REQ_ADD_LIBRARY_SUCC
        // from an earlier submit would go back at once. Resetting to NONE before observing
        // prevents that.
        viewModel.dataState.value = OnboardingDataState.NONE
        isTablet = resources.getBoolean(R.bool.isTablet)
        // Must come before the when block, which writes into titleText, instructionView and
        // instituteTitle.
        initView(view)
        // Options other than EDU and PL keep whatever text the layout defines.
        when (viewModel.onboardingOption) {
            OnboardingOptions.EDU -> {
                titleText.text = resources.getString(R.string.cant_find_your_university_title)
                instructionView.text = resources.getString(R.string.looks_like_talletix_isnt_currently_offered_university)
                instituteTitle.text = resources.getString(R.string.university_name_title)
            }
            OnboardingOptions.PL -> {
                titleText.text = resources.getString(R.string.cant_find_your_library_title)
                instructionView.text = resources.getString(R.string.looks_like_talletix_isnt_currently_offered_library)
                instituteTitle.text = resources.getString(R.string.library_name_title)
            }
            else -> {
            }
        }

        viewModel.dataState.observe(this.viewLifecycleOwner, Observer { onboardingState ->
            if (onboardingState != null) {
                when (onboardingState) {
                    // On success the loader is hidden and the activity's back handling runs, then
                    // the view model is told the submit happened.
                    OnboardingDataState.REQ_ADD_LIBRARY_SUCC -> {
                        hideLoader()
                        (activity as RootTabbarActivity).onBackPressed()
                        viewModel.cantFindSubmitClicked()
                    }
                    // On failure the form becomes visible again with the typed values still in
                    // place, so the user can retry.
                    OnboardingDataState.REQ_ADD_LIBRARY_FAILURE -> {
                        hideLoader()
                        DialogHelper.showMessageDialog(activity,
                                resources.getString(R.string.error),resources.getString(R.string.sorry_experiencing_an_issue))
                    }
                    else -> {
                    }
                }
            }
        })
        (activity as RootTabbarActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return view
    }

    /**
     * Binds every view field; these lateinit fields must be set before any listener or the
     * observer touches them. The button starts with the invalid background to match btnNextReady
     * being false.
     */
    protected fun initView(view: View) {
        mainContainer = view.findViewById(R.id.ll_container)
        scrollView = view.findViewById(R.id.sv_fragment)
        titleText = view.findViewById(R.id.heading_text)
        instructionView = view.findViewById(R.id.instruction_text)
        instituteTitle = view.findViewById(R.id.library_name_title)
        etUserName = view.findViewById(R.id.et_name)
        etUserEmail = view.findViewById(R.id.et_email)
        etLibraryName = view.findViewById(R.id.et_library_name)
        etMessage = view.findViewById(R.id.et_message)
        pbLoader = view.findViewById(R.id.pb_loader)
        btnNext = view.findViewById(R.id.btn_submit)
        btnNext.background = ContextCompat.getDrawable(activity!!, R.drawable.btn_login_invalid_backg)

        // Each watcher passes which field changed so the matching analytics event is logged; the
        // readiness check itself always looks at all three fields.
        etUserName.addTextChangedListener(BaseTextWatcher {
            checkBtnNextActivate(InputOptions.NAME)
        })

        etUserEmail.addTextChangedListener(BaseTextWatcher {
            checkBtnNextActivate(InputOptions.EMAIL)
        })

        etLibraryName.addTextChangedListener(BaseTextWatcher {
            checkBtnNextActivate(InputOptions.LIBRARY)
        })

        // The analytics event is logged for any editor action on the message field, before the
        // action ID is checked.
        etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (viewModel.onboardingOption == OnboardingOptions.EDU) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_message", "cant_find_university"))
            } else if (viewModel.onboardingOption == OnboardingOptions.PL) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_message", "cant_find_library"))
            }
            // GO hides the keyboard, then submits only when ready; it returns true either way, so
            // the IME action is consumed. Other actions return false and keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                clearFocusAndKeyboard()
                if (!btnNextReady) return@setOnEditorActionListener true
                sendRequest()
                return@setOnEditorActionListener true
            }
            false
        }

        // Same gate as the GO action: the keyboard always closes, and an unready form is ignored
        // silently.
        btnNext.setOnClickListener { _ ->
            clearFocusAndKeyboard()
            if (!btnNextReady) return@setOnClickListener
            sendRequest()
        }

        // Tapping empty space in the container dismisses the keyboard.
        mainContainer.setOnClickListener { _ -> clearFocusAndKeyboard() }
    }

    /**
     * On tablets, a change to a defined orientation detaches and re-attaches this fragment so its
     * view is rebuilt for the new orientation. That rerun of onCreateView also resets dataState to
     * NONE. Any exception from the transaction is printed and swallowed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            if (isTablet
                    && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {

                parentFragmentManager.beginTransaction().detach(this).attach(this).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No menu is inflated; the activity's toolbar is set to show a back arrow and the sign-in
     * action.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).configureToolbarButtons(true, ToolbarNavIcon.BACK_ARROW, ToolbarAction.SIGN_IN)
    }


    /**
     * Runs on every text change of a required field. The trim predicate treats spaces and control
     * characters as blank, so "  " counts as empty and " a " counts as filled. The message field
     * is never required.
     */
    protected fun checkBtnNextActivate(option: InputOptions) {
        sendFirebaseAnalytics(option)
        val userName = etUserName!!.text.toString()
        val userEmail = etUserEmail!!.text.toString()
        val libraryName = etLibraryName!!.text.toString()
        // Cleared first so that any single blank field leaves the flag false.
        btnNextReady = false
        if (userName.trim { it <= ' ' }.isNotEmpty() && userEmail.trim { it <= ' ' }.isNotEmpty() && libraryName.trim { it <= ' ' }.isNotEmpty()) {
            btnNext!!.background = ContextCompat.getDrawable(activity!!, R.drawable.btn_login_backg)
            btnNextReady = true
        } else {
            btnNext!!.background = ContextCompat.getDrawable(activity!!, R.drawable.btn_login_invalid_backg)
        }
    }

    /**
     * The event action depends on the field and the label on the option. For EDU the institution
     * field logs type_university_name, and for PL it logs type_library_name. NONE, and any option
     * other than EDU or PL, logs nothing. Because it is called from the text watchers, one event
     * is logged per text change.
     */
    fun sendFirebaseAnalytics(option: InputOptions) {
        when (option) {
            InputOptions.NAME -> if (viewModel.onboardingOption == OnboardingOptions.EDU) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_name", "cant_find_university"))
            } else if (viewModel.onboardingOption == OnboardingOptions.PL) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_name", "cant_find_library"))
            }
            InputOptions.EMAIL -> if (viewModel.onboardingOption == OnboardingOptions.EDU) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_email", "cant_find_university"))
            } else if (viewModel.onboardingOption == OnboardingOptions.PL) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_email", "cant_find_library"))
            }
            InputOptions.LIBRARY -> if (viewModel.onboardingOption == OnboardingOptions.EDU) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_university_name", "cant_find_university"))
            } else if (viewModel.onboardingOption == OnboardingOptions.PL) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "type_library_name", "cant_find_library"))
            }
            else -> {
            }
        }
    }

    /**
     * Hides the soft keyboard and removes focus from all four inputs.
     */
    fun clearFocusAndKeyboard() {
        KeyboardHelper.hideKeyboard(requireActivity())
        etUserName.clearFocus()
        etUserEmail.clearFocus()
        etLibraryName.clearFocus()
        etMessage.clearFocus()
    }

    /**
     * The model is built before the email check. The name is not stored on the model but passed
     * alongside it to createRequestLibrary. The librarian flag is fixed false and typed-by-user
     * true.
     */
    protected fun sendRequest() {
        val name = etUserName!!.text.toString()
        val email = etUserEmail!!.text.toString()
        val libraryName = etLibraryName!!.text.toString()
        val message = etMessage!!.text.toString()
        val requestLibraryModel = RequestLibraryModel()
        requestLibraryModel.email = email
        requestLibraryModel.libraryName = libraryName
        requestLibraryModel.messageText = message
        requestLibraryModel.setIsLibrarian(false)
        requestLibraryModel.setIsTypedByUser(true)

        // An invalid email only shows a dialog: no loader, no analytics event and no request.
        if (!validateEmail()) {
            DialogHelper.showMessageDialog(activity, resources.getString(R.string.error),
                    resources.getString(R.string.please_enter_valid_email))
        } else {
            if (viewModel.onboardingOption == OnboardingOptions.EDU) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "submit_request", "cant_find_university"))
            } else if (viewModel.onboardingOption == OnboardingOptions.PL) {
                FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("onboarding", "submit_request", "cant_find_library"))
            }
            // The loader stays up until the dataState observer receives a success or failure and
            // calls hideLoader.
            showLoader()
            viewModel.createRequestLibrary(requestLibraryModel, name)
        }
    }

    /**
     * Identifies which required field triggered a readiness check.
     */
    enum class InputOptions {
        NAME, EMAIL, LIBRARY, NONE
    }

    /**
     * Hides both the form and the button while a request is in flight.
     */
    fun showLoader() {
        btnNext.visibility = View.GONE
        scrollView.visibility = View.GONE
        pbLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        btnNext.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        pbLoader.visibility = View.GONE
    }

    /**
     * Both ValidatorHelper checks must pass on the same email text; if either fails the result is
     * false.
     */
    private fun validateEmail():Boolean{
        if (ValidatorHelper.isValidEmailAddress(etUserEmail!!.text.toString())) {
            if (ValidatorHelper.isValidEmail(etUserEmail!!.text.toString())) {
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.dataState.removeObservers(this)
        // Closes the keyboard on teardown if the fragment still has an activity.
        activity?.let { KeyboardHelper.hideKeyboard(it) }
    }
}
