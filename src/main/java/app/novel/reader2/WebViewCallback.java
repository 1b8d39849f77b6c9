/*
 * Extends the light browser view's callback with page events for a BdSailorWebView, such as
 * progress, icon, title, finish, errors and history updates. It also adds hooks for URL
 * overriding, resource loading, request interception, reload, scheme handling and close.
 */
package app.novel.reader2;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

public interface WebViewCallback extends LightBrowserView.Callback
{
    void onReloadUrl();

    boolean canGoBack();

    void onProgressChanged(BdSailorWebView webView, int progress);

    void onReceivedIcon(BdSailorWebView webView, String url, Bitmap icon);

    void onPageFinished(BdSailorWebView webView, String url);

    boolean shouldOverrideUrl(BdSailorWebView webView, String url);

    void onLoadResource(BdSailorWebView webView, String url);

    WebResourceResponse interceptRequest(BdSailorWebView webView, String url);

    /**
     * Receives the error code together with its description and the failing URL.
     */
    void onReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl);

    void onReceivedTitle(BdSailorWebView webView, String title);

    void onScheme(String scheme);

    void onClose();

    void onHistoryUpdated(BdSailorWebView webView, String url, boolean isReload);
}
