/*
 * Shows a loading view while each page loads and hides it once loading finishes. When a start
 * script is given but document-start scripts are unsupported, the script is instead evaluated as
 * each page starts.
 */
package com.talletix

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewFeature

class TalletixWebViewClient(val loadingView: View, val startScript: String?) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        loadingView?.visibility = View.GONE
        super.onPageFinished(view, url)
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingView?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
        if (startScript != null && !WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            view?.evaluateJavascript(startScript, null)
        }
    }
}
