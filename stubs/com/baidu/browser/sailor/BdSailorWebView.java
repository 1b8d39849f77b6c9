// Stand-in for the maker's browser engine web view (BdSailor, not served): a plain
// android.webkit.WebView that runs page scripts (loadJavaScript) and remembers whether it was destroyed.
package com.baidu.browser.sailor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class BdSailorWebView extends WebView {
    public boolean destroyed;

    public BdSailorWebView(Context context) {
        super(context);
    }

    public BdSailorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True once the view was destroyed.
     */
    public boolean a() {
        return destroyed;
    }

    /**
     * Runs a "javascript:..." call in the page.
     */
    public void loadJavaScript(String script, ValueCallback<String> callback) {
        if (script != null) {
            evaluateJavascript(script.startsWith("javascript:") ? script.substring("javascript:".length()) : script, callback);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
