package com.talletix.ui.onboarding.pl

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.talletix.R
import com.talletix.RootTabbarActivity
import unnamed.AuthInstituteViewModel
import unnamed.AuthSession
import unnamed.AuthStateObserver
import unnamed.EduEvent
import unnamed.OnboardingViewModel
import unnamed.RootTabFragment
import unnamed.ScriptInjectingWebViewClient
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon
import unnamed.WebChromeClientImpl

/**
 * Hosts the add-card web page and relays its posted messages to AuthInstituteViewModel.
 */
class AddCardWebviewFragment : RootTabFragment() {

    private lateinit var viewModel: OnboardingViewModel

    private lateinit var authViewModel: AuthInstituteViewModel

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var rootView: View
    lateinit var rlLoaderContainer: RelativeLayout
    lateinit var webContainer: RelativeLayout
    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.update(requireActivity().window, true)
        viewModel = ViewModelProvider(requireActivity(),
            viewModelFactory)[OnboardingViewModel::class]
        // Restored before webUrl is read below, so a recreated fragment reloads the same page.
        viewModel.restoreState(savedInstanceState)
        authViewModel = ViewModelProvider(requireActivity(),
            viewModelFactory)[AuthInstituteViewModel::class]
        // Reset before observing so a previous auth event is not replayed.
        authViewModel.authState.value = EduEvent.NONE

        rootView = inflater.inflate(R.layout.fragment_getstarted_institute_webview, container, false)

        rlLoaderContainer = rootView.findViewById(R.id.rl_loader_container)
        // The loader starts visible; both web clients receive the container.
        rlLoaderContainer.visibility = View.VISIBLE
        webContainer = rootView.findViewById(R.id.web_container)

        webView = rootView.findViewById(R.id.web_view)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webView.setInitialScale(100)
        webView.webChromeClient = WebChromeClientImpl(webView, webContainer, rlLoaderContainer)
        // The name "Android" must match the object the JS script calls.
        webView.addJavascriptInterface(authViewModel, "Android")

        webView.webViewClient =
            ScriptInjectingWebViewClient(rlLoaderContainer, JS)

        // Also inject the bridge script before any page script runs, where supported
        if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            // Injection is limited to webUrl's origin. A URL that is not http(s) or has no host
            // gets no document-start script.
            originOf(viewModel.webUrl)?.let { origin ->
                WebViewCompat.addDocumentStartJavaScript(webView, JS, setOf(origin))
            }
        }

        authViewModel.authState.observe(viewLifecycleOwner,
            AuthStateObserver(this))

        if (viewModel.webUrl != "") {
            val url = viewModel.webUrl
            // Storage and cookies are wiped before loading so no earlier session carries into the
            // page.
            clearWebData()
            webView.loadUrl(url)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AuthSession.prepare()
        (activity as RootTabbarActivity).configureToolbarButtons(
            true, ToolbarNavIcon.BACK_ARROW,
            if (AuthSession.isActive()) ToolbarAction.NONE else ToolbarAction.SIGN_IN
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These calls clear WebStorage and cookies for every WebView in the app, not only this
        // page.
        clearWebData()
        authViewModel.authState.removeObservers(this)
    }

    private fun originOf(url: String): String? {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return null
        if (scheme != "https" && scheme != "http") return null
        val host = uri.host ?: return null
        return if (uri.port == -1) "$scheme://$host" else "$scheme://$host:${uri.port}"
    }

    fun clearWebData() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // Persists the cookie removal to storage.
        CookieManager.getInstance().flush()
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
    }
}

// Forwards same-origin page messages to the "Android" JavaScript interface
private val JS = "window.addEventListener('message', function(e) { if (e.origin !== window.location.origin) { return; } Android.receiveMessage(JSON.stringify(e.data)); });"
