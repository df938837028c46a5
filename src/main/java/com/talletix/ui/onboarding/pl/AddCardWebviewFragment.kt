/*
 * Loads authViewModel.webAuthUrl in a web view and wipes web storage, cookies and cache both
 * before loading and at teardown. Page messages reach authViewModel in one of two ways: through a
 * message listener limited to that URL's origin, or, where that is not possible, through a
 * JavaScript interface. The JS script relays the page's message events to whichever bridge is
 * present. authViewModel turns these messages into authState updates, and AuthStateObserver maps
 * each update to navigation through the onboarding view model's callbacks. WebChromeClientImpl
 * stacks pop-up windows in webContainer, and onDestroyView destroys them along with the main view.
 */
package com.talletix.ui.onboarding.pl

import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.ui.more.AuthInstituteViewModel
import com.talletix.ui.onboarding.OnboardingViewModel
import com.talletix.utils.AuthService
import com.talletix.utils.AuthenticationState
import com.talletix.utils.DialogHelper
import unnamed.RootTabFragment
import unnamed.ScriptInjectingWebViewClient
import unnamed.StatusBarHelper
import unnamed.ToolbarAction
import unnamed.ToolbarNavIcon

class AddCardWebviewFragment : RootTabFragment() {

    lateinit var viewModel: OnboardingViewModel

    lateinit var authViewModel: AuthInstituteViewModel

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
        // The return value is discarded because this method inflates its own root below.
        super.onCreateView(inflater, container, savedInstanceState)
        StatusBarHelper.setLightStatusBar(requireActivity().window, true)
        viewModel = ViewModelProvider(requireActivity(),
            viewModelFactory)[OnboardingViewModel::class.java]
        // Restored before the page is loaded below, so a recreated fragment reloads the same page.
        viewModel.restoreState(savedInstanceState)
        authViewModel = ViewModelProvider(requireActivity(),
            viewModelFactory)[AuthInstituteViewModel::class.java]
        // Reset before the observer is attached below. LiveData replays its current value, so an
        // earlier success would otherwise navigate at once.
        authViewModel.authState.value = AuthenticationState.NONE

        rootView = inflater.inflate(R.layout.fragment_getstarted_institute_webview, container, false)

        rlLoaderContainer = rootView.findViewById(R.id.rl_loader_container)
        // Stays shown until a page reports full progress in WebChromeClientImpl.
        rlLoaderContainer.visibility = View.VISIBLE
        webContainer = rootView.findViewById(R.id.web_container)

        webView = rootView.findViewById(R.id.web_view)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        // Together with the next setting, this lets window.open from the page reach onCreateWindow
        // in WebChromeClientImpl.
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Pages that use localStorage or sessionStorage need DOM storage enabled.
        webSettings.domStorageEnabled = true
        webView.setInitialScale(100)
        webView.webChromeClient = WebChromeClientImpl(webView, webContainer, rlLoaderContainer)
        // The name "Android" must match the object the JS script calls. Where the web view can,
        // only frames of webAuthUrl's origin get it, and their postMessage reaches the view model.
        val authOrigin = originOf(authViewModel.webAuthUrl)
        if (authOrigin != null && WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(webView, "Android", setOf(authOrigin)) { _, message, _, _, _ ->
                authViewModel.receiveMessage(message.data)
            }
        } else {
            // Used when the URL has no http(s) origin or the listener is unsupported. The script
            // then calls receiveMessage on authViewModel directly.
            webView.addJavascriptInterface(authViewModel, "Android")
        }

        webView.webViewClient =
            ScriptInjectingWebViewClient(rlLoaderContainer, JS)

        // Also inject the bridge script before any page script runs, where supported
        if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            // Injection is limited to webAuthUrl's origin. A URL that is not http(s) or has no host
            // gets no document-start script.
            authOrigin?.let { origin ->
                WebViewCompat.addDocumentStartJavaScript(webView, JS, setOf(origin))
            }
        }

        authViewModel.authState.observe(viewLifecycleOwner,
            AuthStateObserver(this))

        // With an empty URL nothing is loaded, and the loader stays visible.
        if (authViewModel.webAuthUrl != "") {
            val url = authViewModel.webAuthUrl
            // Wiped before loading, so no cookie or stored data from an earlier session carries
            // into this sign-in.
            clearWebData()
            webView.loadUrl(url)
            // Accepts third-party cookies for this web view only, since the setting is applied per
            // view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AuthService.getInstance()
        (activity as RootTabbarActivity).configureToolbarButtons(
            true, ToolbarNavIcon.BACK_ARROW,
            if (AuthService.isLoggedIn()) ToolbarAction.NONE else ToolbarAction.SIGN_IN
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onSaveInstanceState can run on an instance whose onCreateView never ran. Reading the
        // unset lateinit would then throw, so the save is skipped in that case.
        if (::viewModel.isInitialized) viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Wiped again at teardown while webView is still alive, since clearWebData calls into it.
        clearWebData()
        // Walks the children backwards so that removing one does not shift those still to visit.
        // For example, with children main, popup1 and popup2, i=2 and i=1 remove the pop-ups and
        // i=0 keeps the main view.
        for (i in webContainer.childCount - 1 downTo 0) {
            val child = webContainer.getChildAt(i)
            if (child is WebView && child !== webView) {
                webContainer.removeView(child)
                child.destroy()
            }
        }
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        authViewModel.authState.removeObservers(this)
    }

    private fun originOf(url: String): String? {
        val uri = Uri.parse(url)
        // Lowercased so that HTTPS and https both pass the check below and the origin uses the
        // lowercase form.
        val scheme = uri.scheme?.lowercase() ?: return null
        if (scheme != "https" && scheme != "http") return null
        val host = uri.host ?: return null
        return if (uri.port == -1) "$scheme://$host" else "$scheme://$host:${uri.port}"
    }

    fun clearWebData() {
        // WebStorage and CookieManager are process-wide. This clears stored data and cookies for
        // every origin and every web view in the app, not just this page.
        WebStorage.getInstance().deleteAllData()
        // A null callback means the removal reports nothing back. flush then writes the cookie
        // store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
    }

    /* The page's ks_auth_status message: on success the membership is switched to when signed in,
    * else create account follows for that identity (the onboarding view model's second callback);
    * once switched, home (its last). A failure shows an error and goes back.
    * */
    class AuthStateObserver(fragment: AddCardWebviewFragment) : Observer<AuthenticationState> {
        val fragment = fragment

        override fun onChanged(value: AuthenticationState) {
            val authViewModel = fragment.authViewModel
            val viewModel = fragment.viewModel
            when (value) {
                // isLoggedIn is read when the message arrives, not when the page was loaded.
                AuthenticationState.WEB_AUTH_LOGIN_SUCCESS -> if (AuthService.isLoggedIn()) {
                    authViewModel.switchMembership()
                } else {
                    // Copied before the callback so the next screen finds the identity already
                    // set.
                    viewModel.institutionId = authViewModel.identityId
                    // If the callback is null, the screen stays where it is.
                    viewModel.onNextClick?.invoke()
                }
                AuthenticationState.ADD_MEMBESRHIP_SUCC_SWITCH -> viewModel.onDismissClick?.invoke()
                AuthenticationState.WEB_AUTH_LOGIN_FAILURE, AuthenticationState.API_ERROR -> {
                    // An empty errorMessage falls back to the generic message. navigateUp is
                    // called as soon as the dialog call returns.
                    DialogHelper.showMessageDialog(fragment.activity, fragment.getString(R.string.add_card_web_error_title),
                        authViewModel.errorMessage.ifEmpty { fragment.getString(R.string.add_card_web_error_message) })
                    (fragment.activity as RootTabbarActivity).navigateUp()
                }
                else -> {}
            }
        }
    }

    /* Pages that open a window get a second web view over the first, removed when they close it;
    * the loader hides once a page has loaded.
    * */
    class WebChromeClientImpl(webView: WebView, webContainer: RelativeLayout, loader: View) : WebChromeClient() {
        val webView = webView
        val webContainer = webContainer
        val loader = loader

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            // Each pop-up gets only JavaScript enabled and shares this client. Windows it opens
            // therefore stack here too, and its own close reaches onCloseWindow.
            val popup = WebView(view.context)
            popup.settings.javaScriptEnabled = true
            popup.webChromeClient = this
            webContainer.addView(popup, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            (resultMsg.obj as WebView.WebViewTransport).webView = popup
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            // The main view is never removed here; onDestroyView handles it.
            if (window !== webView) {
                webContainer.removeView(window)
                window.destroy()
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Any view using this client, pop-ups included, hides the loader on reaching 100.
            // Nothing in this class shows the loader again.
            if (newProgress == 100) {
                loader.visibility = View.GONE
            }
        }
    }
}

// Forwards same-origin page messages to the "Android" object: its postMessage where the screen added a
// message listener, else the JavaScript interface
private val JS = "window.addEventListener('message', function(e) { if (e.origin !== window.location.origin) { return; } if (Android.postMessage) { Android.postMessage(JSON.stringify(e.data)); } else { Android.receiveMessage(JSON.stringify(e.data)); } });"
