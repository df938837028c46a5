/*
 * Shows a loading view while a page loads and hides it when loading finishes, optionally running a
 * start script when the WebView lacks document-start script support.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewFeature

class ScriptInjectingWebViewClient(
    val loadingView: View,
    val startScript: String?
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        loadingView.setVisibility(View.GONE)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingView.setVisibility(View.VISIBLE)
        super.onPageStarted(view, url, favicon)
        // Without document-start script support, inject the script when the page starts
        if (startScript != null && !WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            // The script's result is ignored because no callback is given; a null view skips
            // injection.
            view?.evaluateJavascript(startScript, null)
        }
    }
}
