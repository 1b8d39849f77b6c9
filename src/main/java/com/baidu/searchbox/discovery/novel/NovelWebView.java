package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * The WebView of the novel web pages; loadJavaScript runs a "javascript:..." call in the page.
 */
public class NovelWebView extends WebView {

    public NovelWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void loadJavaScript(String script, ValueCallback<String> callback) {
        if (script == null) {
            return;
        }
        String js = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        evaluateJavascript(js, callback);
    }
}
