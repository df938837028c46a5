/*
 * Runs the activation step that adds a library membership for the domain chosen earlier and held
 * in a view model shared across the activity. onCreateView builds an ordered list of the domain's
 * authentication methods and requests the membership profile. Trying methods starts once the
 * GET_PROFILE state arrives. updateAuthInputMethods then takes methods one at a time: it calls an
 * IP action, shows a card or login form, shows VPN instructions, or loads an embedded web login
 * for methods without KAPI support. Every result comes back through the auth-state LiveData
 * observer, which either moves to the next method, polls membership status every 5 seconds during
 * web login, or finishes by switching membership or returning to the home tab. The polling handler
 * and the web session belong to this fragment and are released in onDestroyView.
 */
package com.talletix.ui.more

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.di.Injectable
import com.talletix.models.AuthoMethodModel
import com.talletix.ui.home.BaseFragmentpppp
import com.talletix.utils.AuthenticationState
import com.talletix.utils.DialogHelper
import com.talletix.utils.KeyboardHelper

import io.swagger.client.model.DomainInfo

import java.util.ArrayList

import javax.inject.Inject

/**
 * Injectable lets the DI setup fill viewModelFactory before onCreateView needs it.
 */
class ActivatedAddLibraryFragmentppp : BaseFragmentpppp(), Injectable {

    /**
     * Taken from the activity's ViewModelProviders, so other fragments of the same activity share
     * the same instance and its state.
     */
    private lateinit var viewModel: AuthInstituteViewModel
    /**
     * Read from the view model in onCreateView. When it is null, no methods are built and no
     * polling runnable is installed.
     */
    private var selectedDomain: DomainInfo? = null
    /**
     * Set only by checkBtnNextActivate. It gates the verify button and the card field's Done
     * action, but not the PIN field's Done action.
     */
    private var btnNextReady = false
    /**
     * Set to 1 through 5 by the branch updateAuthInputMethods takes for the current method.
     */
    private var viewType = 0
    /**
     * Filled by appendAuthoMethodsAvaialiable and consumed in order by updateAuthInputMethods.
     */
    private val activationMethods = ArrayList<AuthoMethodModel>()
    private var selectedAuthMethod: AuthoMethodModel? = null
    /**
     * Index of the next method to try, not the current one. updateAuthInputMethods increments it
     * before starting the method's action, so a failure that calls updateAuthInputMethods again
     * moves on. The reload button resets it to 0.
     */
    private var selectedAuthMethodIndex = 0
    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the fragment.
     * The polling runnable runs on that thread.
     */
    private var pollingHandler = Handler()
    lateinit var rootView: View

    lateinit var rlLoaderContainer: RelativeLayout
    lateinit var llVPNContent: LinearLayout
    lateinit var llEmail: LinearLayout
    lateinit var llPass: LinearLayout

    lateinit var llTopSpace: LinearLayout
    lateinit var scrollView: ScrollView
    lateinit var etLibraryCard: EditText
    lateinit var etLibraryPin: EditText
    lateinit var imgCancelCard: ImageView
    lateinit var imgCancelPin: ImageView
    lateinit var btnVerify: Button
    lateinit var btnReload: Button
    /**
     * Set by updateWebViewUrl. After it is set, WEB_AUTH_LOGIN_FAILURE reschedules the status poll
     * instead of loading a URL again.
     */
    var isWebViewStarted = false
    lateinit var btnLearnMore: Button
    lateinit var tvLibraryName: TextView
    lateinit var tvLibraryDesc: TextView
    lateinit var mainContianer: LinearLayout
    lateinit var webCotainer: LinearLayout
    lateinit var webView: WebView


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var isTablet = false


    // Replaced by the membership status poll once a domain is selected
    private var checkStatusCode: Runnable = Runnable { }
    /**
     * CARD_FIELD and PIN_FIELD are passed to checkBtnNextActivate to pick which field's clear icon
     * may be shown.
     */
    val CARD_FIELD = 1
    val PIN_FIELD = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true)

        viewModel =
            ViewModelProviders.of(this.activity!!, viewModelFactory).get(AuthInstituteViewModel::class.java)
        // The view model is shared, so a state or error left by an earlier screen would reach the
        // new observer at once, because LiveData delivers its current value on observe. Resetting
        // both first avoids that.
        viewModel.getAuthState().value = AuthenticationState.NONE
        viewModel.setErrorMessage("")

        rootView = inflater.inflate(
            R.layout.fragment_activated_add_library,
            container,
            false
        )

        // Every later step touches the views, so they must be bound here first.
        initView(rootView)

        selectedDomain = viewModel.getSelectedDomain()

        // Acts as the state machine of the flow. Each state pushed by the view model selects the
        // next UI step, and a null value is ignored.
        viewModel.getAuthState().observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            when (it!!) {
                // Arrives after the getAddedMembershipProfile request made below. It is the only
                // place that starts trying methods.
                AuthenticationState.GET_PROFILE -> {
                    hideLoader()
                    startActivation()
                }
                AuthenticationState.AUTH_IDENTITY_ZERO -> {
                    hideLoader()
                }
                AuthenticationState.ADD_MEMBERSHIP_ERROR -> {
                    hideLoader()
                    DialogHelper.showDialogSystemPopup(
                        this.activity!!,
                        resources.getString(R.string.error),
                        resources.getString(R.string.sorry_cannot_add_library)
                    )
                }
                // Triggers a single membership status check for the selected domain. Without a
                // domain, only an error dialog is shown.
                AuthenticationState.WEB_AUTH_SUCC -> {
                    if (selectedDomain != null) {
                        val authID = selectedDomain!!.domainId.toString()
                        viewModel.checkMembershipStatusIfActive(authID)
                    } else {
                        DialogHelper.showDialogSystemPopup(
                            activity,
                            resources.getString(R.string.error),
                            resources.getString(R.string.sorry_experiencing_an_issue)
                        )
                    }
                }
                // Stops polling and clears the library site's cookies and storage before
                // finishing, so the next web login does not reuse them.
                AuthenticationState.WEB_AUTH_LOGIN_SUCCESS -> {
                    stopTimer()
                    clearWebSession()
                    successActivationRequest()
                }
                AuthenticationState.WEB_AUTH_LOGIN_FAILURE -> {
                    //update web view
                    if(!isWebViewStarted) {
                        // On the first failure, the view model's web response message is treated
                        // as the login URL to open. Each later failure only schedules another
                        // poll. This makes a 5-second loop that lasts until a success state
                        // arrives.
                        updateWebViewUrl(viewModel.getWebResponseMessage())
                    } else {
                        startTimer()
                    }
                }
                AuthenticationState.IP_AUTH_SUCCESS -> {
                    successActivationRequest()
                }
                // Hides the loader, and failureActivationRequest then moves on to the next method
                // in the list.
                AuthenticationState.IP_AUTH_FAILURE -> {
                    hideLoader()
                    failureActivationRequest(R.string.error.toString())
                }
                AuthenticationState.LIB_AUTH_SUCCES, AuthenticationState.LOGIN_AUTH_SUCCESS -> {
                    successActivationRequest()
                }
                // Card and login failures only show a dialog. They do not advance, so the user can
                // correct the input and try again.
                AuthenticationState.LIB_AUTH_FAILURE, AuthenticationState.LOGIN_AUTH_FAILURE -> {
                    hideLoader()
                    DialogHelper.showDialogSystemPopup(
                        this.activity!!,
                        resources.getString(R.string.error),
                        resources.getString(R.string.sorry_looks_like_your_library_didnot_recognize_you)
                    )
                }
                // Moves to the next method only when the view model supplied an error message.
                // Otherwise only the loader is hidden.
                AuthenticationState.AUTH_FAILURE -> {
                    hideLoader()
                    if (viewModel.getErrorMessage() != "")
                        failureActivationRequest(viewModel.getErrorMessage())
                }
                AuthenticationState.API_ERROR -> {
                    hideLoader()
                    if (viewModel.getErrorMessage() != "") {
                        DialogHelper.showDialogSystemPopup(
                            activity,
                            resources.getString(R.string.error),
                            viewModel.getErrorMessage()
                        )
                    } else {
                        DialogHelper.showDialogSystemPopup(
                            activity,
                            resources.getString(R.string.error),
                            resources.getString(R.string.sorry_experiencing_an_issue)
                        )
                    }
                }
                // Clears the shared view model before leaving, so a later screen starts fresh. It
                // then updates the activity with the user model, which must be non-null here, and
                // jumps to the home tab.
                AuthenticationState.ADD_MEMBESRHIP_SUCC_SWITCH -> {
                    hideLoader()

                    viewModel.resetValues()

                    val rootActivity = activity as RootTabbarActivity
                    val user = viewModel.getUserModel()!!
                    rootActivity.updateTalletixKidsModeSettingView(user)
                    (activity as RootTabbarActivity).switchToHomeTabToFirstPage()
                }
            }
        })

        if (selectedDomain != null) {
            // The runnable reads the domain ID each time it fires. It replaces the empty
            // placeholder only when a domain exists, so startTimer does nothing visible otherwise.
            checkStatusCode = Runnable {
                val authID = selectedDomain!!.domainId.toString()
                viewModel.checkMembershipStatusIfActive(authID)
            }

            // The loader stays up until the profile request answers and the first method is shown
            // or started.
            showLoader()

            appendAuthoMethodsAvaialiable()
            viewModel.getAddedMembershipProfile(selectedDomain!!.domainId)
        }

        return rootView
    }

    /**
     * Sets the activity's action bar title and adds no menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as RootTabbarActivity).initLoggedinActionBar(resources.getString(R.string.activate_add_library),false)
    }

    /**
     * Binds the views, configures the WebView and wires every input listener. Both content
     * containers end hidden until a method is chosen.
     */
    protected fun initView(view: View) {
        this.tvLibraryName = view.findViewById(R.id.tv_library_string)
        this.tvLibraryDesc = view.findViewById(R.id.tv_desc)
        this.etLibraryCard = view.findViewById(R.id.et_card)
        this.etLibraryPin = view.findViewById(R.id.et_pin)
        this.imgCancelCard = view.findViewById(R.id.img_cancel_card)
        this.imgCancelPin = view.findViewById(R.id.img_cancel_pin)
        this.llEmail = view.findViewById(R.id.ll_email)
        this.llPass = view.findViewById(R.id.ll_pass)
        this.llVPNContent = view.findViewById(R.id.ll_vpn_btn_content)
        this.rlLoaderContainer = view.findViewById(R.id.rl_loader_container)
        this.mainContianer = view.findViewById(R.id.main_container)
        this.webCotainer = view.findViewById(R.id.web_container)
        this.webCotainer.visibility = View.GONE
        this.webView = view.findViewById(R.id.web_view)

        val settings = this.webView.settings
        // JavaScript is required for the form-submit script injected in updateWebViewUrl. DOM
        // storage is enabled for the web login page.
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        webView.initialScale = 100

        // scrollView and llTopSpace are bound only on tablets. updateAuthInputMethods checks
        // isTablet before using llTopSpace, while onConfigurationChanged depends on its try/catch.
        isTablet = resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            scrollView = view.findViewById(R.id.scroll_view)
            llTopSpace = view.findViewById(R.id.ll_top_space)
        }


        this.btnVerify = view.findViewById(R.id.btn_verify)
        // Copies both fields into the selected method, then calls the action that matches the
        // method type. Any other method type does nothing.
        this.btnVerify.setOnClickListener {
            try {

                KeyboardHelper.dismissKeyboard(activity)

                if (!btnNextReady) return@setOnClickListener

                if (selectedAuthMethod != null) {

                    selectedAuthMethod!!.login =
                        etLibraryCard.getText().toString()
                    selectedAuthMethod!!.password =
                        etLibraryPin.getText().toString()

                    if (selectedAuthMethod!!.isLogin) {
                        showLoader()
                        // Login methods send only the login value, so the password is cleared
                        // after being copied in.
                        selectedAuthMethod!!.password = null
                        viewModel.activationMembershipLoginAction(selectedAuthMethod!!, true)
                    } else if (selectedAuthMethod!!.isLibraryCard) {
                        showLoader()
                        viewModel.activationMembershipLibraryCardAction(
                            selectedAuthMethod!!,
                            true
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        this.btnReload = view.findViewById(R.id.btn_reload)
        this.btnLearnMore = view.findViewById(R.id.btn_learnmore)
        // Starts the whole method sequence over from the first entry, for example after the user
        // connects the VPN.
        this.btnReload.setOnClickListener {
            showLoader()
            selectedAuthMethodIndex = 0
            updateAuthInputMethods()
        }
        // Opens the method's VPN instruction page in an external browser. A null URL or a null
        // method does nothing.
        this.btnLearnMore.setOnClickListener {
            try {
                if (selectedAuthMethod != null) {
                    val vpnUrl = selectedAuthMethod!!.getVpnInstructionPage()
                    if (vpnUrl != null) {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(vpnUrl)
                        )
                        activity!!.startActivity(browserIntent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Readiness and the clear icon are recomputed on every keystroke. Both text watchers feed
        // checkBtnNextActivate.
        etLibraryCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkBtnNextActivate(CARD_FIELD)
            }
        })

        etLibraryPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkBtnNextActivate(PIN_FIELD)
            }
        })

        // Done on the PIN field checks only that both raw texts are non-empty, and does not use
        // btnNextReady. Returning true tells the editor the action was handled.
        etLibraryPin.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.dismissKeyboard(activity)

                if(etLibraryCard.text.toString().length == 0 || etLibraryPin.text.toString().length == 0) {
                    //do nothing within error
                } else {
                    if (selectedAuthMethod != null) {

                        selectedAuthMethod!!.login = etLibraryCard.text.toString()
                        selectedAuthMethod!!.password =  etLibraryPin.text.toString()

                        if(selectedAuthMethod!!.isLogin) {
                            showLoader()
                            selectedAuthMethod!!.password = null
                            viewModel.activationMembershipLoginAction(selectedAuthMethod!!, true)
                        } else if(selectedAuthMethod!!.isLibraryCard) {
                            showLoader()
                            viewModel.activationMembershipLibraryCardAction(selectedAuthMethod!!,true)
                        }
                    }

                }
                true
            } else {
                false
            }
        }

        // Done on the card field submits only when btnNextReady is set. With an IME_ACTION_NEXT
        // configuration, Done is not the action sent.
        etLibraryCard.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.dismissKeyboard(activity)

                if (btnNextReady) {
                    if (selectedAuthMethod != null) {
                        selectedAuthMethod!!.login = etLibraryCard.text.toString()
                        selectedAuthMethod!!.password =  etLibraryPin.text.toString()

                        if(selectedAuthMethod!!.isLogin) {
                            showLoader()
                            selectedAuthMethod!!.password = null
                            viewModel.activationMembershipLoginAction(selectedAuthMethod!!, true)
                        } else if(selectedAuthMethod!!.isLibraryCard) {
                            showLoader();
                            viewModel.activationMembershipLibraryCardAction(selectedAuthMethod!!, true)
                        }
                    }
                }
                true
            } else {
                false
            }
        }

        // Gaining focus refreshes the clear icon, so only the focused field's icon is shown.
        etLibraryCard.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkBtnNextActivate(CARD_FIELD)
            }
        })

        etLibraryPin.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkBtnNextActivate(PIN_FIELD)
            }
        })

        // setText fires the text watcher, which hides the icon and recomputes readiness.
        imgCancelPin.setOnClickListener {
            etLibraryPin.setText("")
        }
        imgCancelCard.setOnClickListener {
            etLibraryCard.setText("")
        }

        mainContianer.visibility = View.GONE
        webCotainer.visibility = View.GONE
    }

    /**
     * Starts from whatever selectedAuthMethodIndex holds, which is 0 on a fresh fragment.
     */
    fun startActivation() {
        updateAuthInputMethods()
    }

    /**
     * Copies each of the domain's auth methods into an AuthoMethodModel. IP methods are inserted
     * at index 0 so that they are tried first, which reverses their order among themselves. For
     * example, source [Card, IP1, IP2] gives [Card], then [IP1, Card], then [IP2, IP1, Card]. A
     * null authMethods list throws inside the try, leaving the list as filled so far.
     */
    private fun appendAuthoMethodsAvaialiable() {
        try {
            if (selectedDomain == null) {
                viewModel.getAuthState().value = AuthenticationState.ADD_MEMBERSHIP_ERROR
                return
            }

            for (i in 0 until selectedDomain!!.authMethods!!.size) {
                val method = selectedDomain!!.authMethods?.get(i)
                val model = AuthoMethodModel()
                model.authMethod = method?.authMethod
                model.authMethodExpectedInput = method?.authMethodExpectedInput
                model.setKapiSupported(method?.isIsKapiSupported())
                model.patternFieldLabel = method?.patternFieldLabel
                model.setVpnInstructionPage(method?.vpnInstructionPage)

                if (model.isIP) {
                    activationMethods.add(0,model)
                } else {
                    activationMethods.add(model)
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * showFocus and checkBtnNextActivate reveal the icons again as needed.
     */
    fun hideFieldCancels() {
        imgCancelPin.visibility = View.GONE
        imgCancelCard.visibility = View.GONE
    }

    /**
     * Takes the method at the current index and either starts its action or configures the form
     * for it. With none left, it only hides the loader and leaves the current view as it is. For
     * example, with [IP, Card], the first call starts IP and sets the index to 1. IP failure then
     * calls this again and shows the Card form, with the index at 2.
     */
    private fun updateAuthInputMethods() {
        try {
            if (selectedAuthMethodIndex >= activationMethods.size) {
                hideLoader()
                return
            }

            selectedAuthMethod = activationMethods.get(selectedAuthMethodIndex)


            if (selectedAuthMethod != null) {
                //save selected domain ID
                selectedAuthMethod!!.identityID = selectedDomain?.domainId

                if (isTablet) {
                    // In tablet landscape, the top spacer is hidden for VPN instructions only.
                    // onConfigurationChanged keeps this in sync on rotation.
                    if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        selectedAuthMethod!!.isVPN) {
                        llTopSpace.visibility = View.GONE
                    } else {
                        llTopSpace.visibility = View.VISIBLE
                    }
                }

                selectedAuthMethodIndex = selectedAuthMethodIndex + 1
                // Methods without KAPI support use web login. The view model is asked for a login
                // URL using the domain stem, which must be non-null, and that URL later arrives
                // through WEB_AUTH_LOGIN_FAILURE.
                if (!selectedAuthMethod!!.kapiSupported) {
                    this.viewType = 5
                    val authID = selectedDomain!!.stem!!
                    viewModel.activationMembershipWebActionUserInput(authID)
                } else {
                    hideLoader()
                    this.mainContianer.visibility = View.VISIBLE
                    this.webCotainer.visibility = View.GONE

                    // IP activation needs no input, so the form is hidden and the loader stays up
                    // until IP_AUTH_SUCCESS or IP_AUTH_FAILURE arrives.
                    if (selectedAuthMethod!!.isIP) { //IP API Action
                        this.viewType = 1
                        mainContianer.visibility = View.GONE
                        showLoader()
                        viewModel.activationMembershipIPAction(selectedAuthMethod!!, true)
                    } else if (selectedAuthMethod!!.isLibraryCard) { //Library card input
                        this.viewType = 2

                        // If neither input-only nor login-and-password applies, the field rows
                        // keep the visibility they had for the previous method.
                        if (selectedAuthMethod!!.isLoginInputOnly) {
                            llPass.visibility = View.GONE
                            llEmail.visibility = View.VISIBLE
                            etLibraryCard.imeOptions = EditorInfo.IME_ACTION_DONE
                        } else if (selectedAuthMethod!!.isLoginAndPassword) {
                            llPass.visibility = View.VISIBLE
                            llEmail.visibility = View.VISIBLE
                            etLibraryCard.imeOptions = EditorInfo.IME_ACTION_NEXT
                        }

                        btnVerify.visibility = View.VISIBLE

                        if (selectedAuthMethod!!.isPassword) {
                            etLibraryCard.setHint(R.string.login)
                            etLibraryPin.setHint(R.string.pass)
                        }

                        val name = selectedDomain?.name ?: ""
                        tvLibraryName.setText(name)
                        tvLibraryDesc.setText(R.string.to_start_watching_please_add_library_card_detail)
                        llVPNContent.visibility = View.GONE


                    } else if (selectedAuthMethod!!.isVPN) { //VPN instructions
                        // VPN methods offer only the learn-more and reload buttons. The user
                        // connects the VPN and then restarts the sequence with reload.
                        this.viewType = 3
                        llPass.visibility = View.GONE
                        llEmail.visibility = View.GONE
                        btnVerify.visibility = View.GONE

                        val name = selectedDomain?.name ?: ""
                        tvLibraryName.setText(name)
                        tvLibraryDesc.setText(R.string.your_institution_requires_you_to_use_their_vpn)
                        llVPNContent.visibility = View.VISIBLE

                    } else if (selectedAuthMethod!!.isLogin) { //Manual login input
                        this.viewType = 4


                        if (selectedAuthMethod!!.isLoginInputOnly) {
                            llPass.visibility = View.GONE
                            llEmail.visibility = View.VISIBLE
                            etLibraryCard.imeOptions = EditorInfo.IME_ACTION_DONE
                        } else if (selectedAuthMethod!!.isLoginAndPassword) {
                            llPass.visibility = View.VISIBLE
                            llEmail.visibility = View.VISIBLE
                            etLibraryCard.imeOptions = EditorInfo.IME_ACTION_NEXT
                        }

                        btnVerify.visibility = View.VISIBLE

                        val name = selectedDomain?.name ?: ""
                        tvLibraryName.setText(name)
                        // Login methods show the domain's pattern label as the description, where
                        // library card methods show a fixed string.
                        tvLibraryDesc.setText(selectedAuthMethod!!.patternFieldLabel)
                        llVPNContent.visibility = View.GONE
                    }
                }
            } //end of if
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The button is ready when the trimmed card text is non-empty and, for login-and-password
     * methods, the trimmed PIN is non-empty too. trim { it <= ' ' } strips spaces and control
     * characters. For example, card " 123 " with PIN "  " is not ready for login-and-password, but
     * is ready for login-only. The clear icon instead checks the raw length, so "  " still shows
     * it.
     */
    protected fun checkBtnNextActivate(fieldIndex: Int) {
        try {
            val emailText = etLibraryCard.getText().toString()
            val passText = etLibraryPin.getText().toString()

            this.btnNextReady = false


            if (emailText.trim { it <= ' ' }.isNotEmpty() &&
                ((selectedAuthMethod == null || !(selectedAuthMethod!!.isLoginAndPassword && passText.trim { it <= ' ' }
                    .isEmpty()))) ) {
                btnVerify.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.btn_login_backg)
                btnVerify.setTextColor(ContextCompat.getColor(activity!!, R.color.color_ffffff))
                this.btnNextReady = true
            } else {
                btnVerify.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.ll_login_backg)
                btnVerify.setTextColor(ContextCompat.getColor(activity!!, R.color.color_6A6A6A))
            }

            // Both icons are hidden first, and then only the one for fieldIndex may be shown
            // again.
            hideFieldCancels()

            if(fieldIndex == CARD_FIELD) {
                imgCancelCard.visibility = if (emailText.length == 0) View.GONE else View.VISIBLE
            } else if(fieldIndex == PIN_FIELD) {
                imgCancelPin.visibility = if (passText.length == 0) View.GONE else View.VISIBLE
            }

        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The try/catch covers a call made before initView has bound the container.
     */
    public fun showLoader() {
        try {
            this.rlLoaderContainer.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoader() {
        try {
            this.rlLoaderContainer.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears any earlier session, loads the URL and starts the 5-second status poll.
     * onPageFinished swaps the form for the WebView and hides the loader.
     */
    fun updateWebViewUrl(url:String) {
        clearWebSession()

        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                // Runs on every resource load, not only once. It clicks the page element with id
                // 'edu-submit', which submits that page's form without user input.
                webView
                    .loadUrl("javascript: (function() { document.documentElement.className=\"js\";" +
                            "var head = document.getElementById('edu-submit');" +
                            "head.click();})()")
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                mainContianer.visibility = View.GONE
                webCotainer.visibility = View.VISIBLE
                hideLoader()
            }
        }

        webView.loadUrl(url)

        // Third-party cookies can be enabled per WebView only on API 21+. Older versions only
        // accept cookies globally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager:CookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView,true)
        }
        else {
            CookieManager.getInstance().setAcceptCookie(true)
        }

        startTimer()
        isWebViewStarted = true
        showLoader()
    }

    /**
     * When the view model holds a previously activated ID, meaning not -1, it asks the view model
     * to switch memberships. Otherwise it returns straight to the home tab.
     */
    fun successActivationRequest() {
        if(viewModel.getSelectedActivatedId() != -1) {
            viewModel.switchMembershipAfterActivation()
        } else {
            Navigation.findNavController(activity!!, R.id.nav_host_fragment)
            (activity as RootTabbarActivity).switchToHomeTabToFirstPage()
        }
    }

    /**
     * Advances to the next activation method. When none remain, updateAuthInputMethods only hides
     * the loader.
     */
    fun failureActivationRequest(message: String) {
       updateAuthInputMethods()
    }

    /**
     * Called only when the activity handles rotation itself instead of being recreated. Landscape
     * hides the spacer for VPN methods and leaves other methods unchanged, while portrait always
     * shows it. On phones, llTopSpace is unbound and the exception is caught.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                selectedAuthMethod != null) {
                if(selectedAuthMethod!!.isVPN)
                    llTopSpace.visibility = View.GONE
            } else if(newConfig.orientation  == Configuration.ORIENTATION_PORTRAIT) {
                llTopSpace.visibility = View.VISIBLE
            }
        } catch(e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the cursors and clear icons without changing the text or the focus. showFocus reverses
     * this.
     */
    fun clearFocus() {
        try {
            etLibraryPin.isCursorVisible = false
            etLibraryCard.isCursorVisible = false
            hideFieldCancels()
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Shows the cursors again and shows a clear icon only for a focused field with non-blank text.
     * onResume calls it.
     */
    fun showFocus() {
        try {
            etLibraryPin.isCursorVisible = true
            etLibraryCard.isCursorVisible = true


            val emailText = etLibraryCard.getText().toString().trim { it <= ' ' }
            val passText = etLibraryPin.getText().toString().trim { it <= ' ' }

            if(emailText.length != 0) {
                if(etLibraryCard.isFocused)
                    imgCancelCard.visibility = View.VISIBLE
            }
            if(passText.length != 0) {
                if(etLibraryPin.isFocused)
                    imgCancelPin.visibility = View.VISIBLE
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Posts checkStatusCode once after 5000 ms. It repeats only because each
     * WEB_AUTH_LOGIN_FAILURE, after the web view has started, calls this again.
     */
    fun startTimer() {
        pollingHandler.postDelayed(checkStatusCode,5000)
    }

    fun stopTimer() {
        // A null token removes every pending callback and message on this handler, including any
        // queued poll.
        pollingHandler.removeCallbacksAndMessages(null); // Remove callback
    }

    override fun onResume() {
        super.onResume()
        showFocus()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the keyboard when the fragment pauses.
        KeyboardHelper.dismissKeyboard(activity)
    }

    /**
     * Deletes web storage, cookies (API 21+ only), cache, form data, history and SSL choices. The
     * next web login therefore starts with no earlier identity.
     */
    fun clearWebSession() {
        WebStorage.getInstance().deleteAllData()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
    }

    /**
     * Resets the shared view model, stops polling so the runnable cannot fire after the view is
     * gone, and wipes the web session.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.resetValues()
        viewModel.getAuthState().removeObservers(this)
        stopTimer()
        clearWebSession()
        KeyboardHelper.dismissKeyboard(activity)
    }
}
