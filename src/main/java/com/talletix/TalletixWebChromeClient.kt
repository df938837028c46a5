/*
 * Serves a web page's requests for a new window by creating a second WebView inside the given
 * container and handing it back through the transport message, so the new window renders there.
 * The placeholder is shown while the popup navigates and hidden once a page finishes. Closing the
 * popup shows the placeholder again, removes the WebView from the container and destroys it.
 */
package com.talletix

import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

class TalletixWebChromeClient(val webView: WebView?, val container: ViewGroup, val placeholder: RelativeLayout?) : WebChromeClient() {

    /**
     * Returning true reports that a window was created; the result message must be sent with the
     * transport's webView set for the new window to receive content.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Throws if the client was built without a webView, since its context is needed here.
        val transient = WebView(webView!!.getContext())
        transient.settings.javaScriptEnabled = true
        transient.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        transient.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                placeholder!!.visibility = View.VISIBLE
                super.onCloseWindow(window)
                window?.let {
                    container.removeView(it)
                    it.destroy()
                }
            }
        }

        transient.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                container.visibility = View.VISIBLE
                placeholder!!.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            // Returns the default result so the popup WebView loads the requested URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                placeholder!!.visibility = View.VISIBLE
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        container.addView(transient)
        val transport = resultMsg!!.obj as WebView.WebViewTransport
        transport.webView = transient
        resultMsg.sendToTarget()
        return true
    }
}
