/*
 * Loads the OnboardingViewModel's institutionUrl into a JavaScript-enabled WebView, handing the
 * loader container to ScriptInjectingWebViewClient. The activity-scoped view model is restored
 * from the saved bundle before the URL is read, and saved again in onSaveInstanceState. When the
 * view is destroyed, web storage, cookies, cache, form data, history and SSL choices are all
 * wiped.
 */
package com.talletix.ui.onboarding.pl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.ui.onboarding.OnboardingViewModel
import unnamed.RootTabFragment
import unnamed.ScriptInjectingWebViewClient
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class InstituteWebviewFragment : RootTabFragment() {

    private lateinit var viewModel: OnboardingViewModel
    /**
     * Not injected here, so it must be assigned before onCreateView, which reads it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var rootView: View

    private lateinit var webView: WebView
    private lateinit var rlLoaderContainer : RelativeLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)

        val owner = requireActivity() // Fragment's Activity
        val viewModelStore = owner.viewModelStore
        val defaultCreationExtras = owner.defaultViewModelCreationExtras

        val factory = viewModelFactory
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, defaultCreationExtras)
        val modelClass = OnboardingViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
        // Restored before institutionUrl is read below.
        viewModel.restoreState(savedInstanceState)

        rootView = inflater.inflate(R.layout.fragment_getstarted_institute_webview, container, false)

        rlLoaderContainer = rootView.findViewById(R.id.rl_loader_container)

        val webContainer: RelativeLayout = rootView.findViewById(R.id.web_container)

        this.webView = rootView.findViewById(R.id.web_view)

        val webSettings: WebSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        // Pinch zoom works with no on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setUseWideViewPort(true)
        webSettings.setSupportMultipleWindows(false)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setDomStorageEnabled(true)

        // The page starts at 100 percent scale.
        webView.setInitialScale(100)

        webView.setWebViewClient(ScriptInjectingWebViewClient(rlLoaderContainer, null))

        val url = viewModel.institutionUrl
        // A null or empty URL loads nothing and leaves the page blank.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)

            val cookieManager: CookieManager = CookieManager.getInstance()
            // Third-party cookies are accepted for this WebView only.
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
        return rootView
    }

    // Clear the web view's storage, cookies and cache
    override fun onDestroyView() {
        super.onDestroyView()

        // WebStorage and CookieManager are shared by the whole app, so this clears data for every
        // WebView, not only this one.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // Flush writes the cookie removal to storage.
        CookieManager.getInstance().flush()

        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The guard skips saving when onCreateView never assigned viewModel.
        if (::viewModel.isInitialized) viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! requires a RootTabbarActivity host; the toolbar shows a cancel icon and no
        // action.
        val rootTabbarActivity = getActivity() as RootTabbarActivity?
        rootTabbarActivity!!.configureToolbarButtons(false, ToolbarNavIcon.CANCEL, ToolbarAction.NONE)
    }
}
