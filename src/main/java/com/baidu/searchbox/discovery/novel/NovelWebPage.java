package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.widget.FrameLayout;

import net.NetworkUtils;

/**
 * The web page of a novel screen (second-level, special and detail pages): a frame holding the
 * page's web view.
 */
public class NovelWebPage extends FrameLayout {
    public final NovelWebView webView;

    public NovelWebPage(Context context) {
        super(context);
        webView = new NovelWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NovelWebView getWebView() {
        return webView;
    }

    /**
     * A path without a scheme is taken relative to the server's base URL.
     */
    public static String resolveUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        return NetworkUtils.getBaseUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    /**
     * Loads the page with GET, or with POST and postData when the method is "post".
     */
    public void load(String url, String method, String postData) {
        String target = resolveUrl(url);
        if (target == null) {
            return;
        }
        if ("post".equalsIgnoreCase(method)) {
            webView.postUrl(target, postData == null ? new byte[0] : postData.getBytes());
        } else {
            webView.loadUrl(target);
        }
    }
}
