// Stand-in for the novel adapter's light-browser wrapper (maker's browser engine, not served): owns one
// LightBrowser over android.webkit.WebView, runs page scripts and reports finished loads to a
// refresh callback.
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import browser.WebViewHolder;
import lightbrowser.LightBrowser;

public class NovelLightBrowserWebViewWarpper {
    public LightBrowser lightBrowser;
    public RefreshCallback refreshCallback;
    public LightBrowserWebView lightBrowserWebView;

    public NovelLightBrowserWebViewWarpper(Context context) {
        lightBrowser = new WebViewHolder(context);
    }

    public LightBrowser getLightBrowser() {
        return lightBrowser;
    }

    public WebViewHolder getWebViewHolder() {
        return (WebViewHolder) lightBrowser;
    }

    /**
     * The holder's page as a light-browser web view (the same WebView, not a second one).
     */
    public LightBrowserWebView getWebView() {
        if (lightBrowserWebView == null && lightBrowser != null) {
            lightBrowserWebView = new LightBrowserWebView(lightBrowser.webView.getContext());
            lightBrowserWebView.removeAllViews();
            lightBrowserWebView.webView = getWebViewHolder().webView;
        }
        return lightBrowserWebView;
    }

    /**
     * Runs a "javascript:" URL (or plain script) in the current page.
     */
    public void evaluateJs(String js) {
        if (lightBrowser == null || lightBrowser.webView == null || js == null) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        lightBrowser.webView.evaluateJavascript(script, null);
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    /**
     * Called by the browser view when a page load finished.
     */
    public void onPageLoaded(String url) {
        if (refreshCallback != null) {
            refreshCallback.onPageLoaded(url);
        }
    }

    public void destroy() {
        refreshCallback = null;
        if (lightBrowser != null && lightBrowser.webView != null) {
            lightBrowser.webView.stopLoading();
            lightBrowser.webView.destroy();
            lightBrowser.webView = null;
        }
    }

    /**
     * Told of every finished page load, so a pull-to-refresh can end.
     */
    public interface RefreshCallback {
        void onPageLoaded(String url);
    }
}
