/*
 * Contract for a source of WebView provider objects: the static entry points, the supported
 * feature names, and a provider created for a given WebView.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderSource {
    StaticsBoundaryInterface getStatics();
    String[] getSupportedFeatures();
    WebViewProviderBoundaryInterface createWebView(WebView webView);
}
