// Stand-in for the maker's light-browser web view (not served): a FrameLayout holding one
// BdSailorWebView, the page the light browser shows.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;

public class LightBrowserWebView extends FrameLayout {
    public BdSailorWebView webView;

    public LightBrowserWebView(Context context) {
        super(context);
        webView = new BdSailorWebView(context);
        addView(webView);
    }

    public BdSailorWebView getWebView() {
        return webView;
    }

    /** The same web view, under the name the light-browser activity calls. */
    public BdSailorWebView C() {
        return webView;
    }
}
