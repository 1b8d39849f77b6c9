// Stands in for the outside voice-ad SDK (com.xlx.speech): its WebView for ad landing pages.
package com.xlx.speech.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }

    public void load(String url) {
        loadUrl(url);
    }

    public static class PageListener {
        public void onPageStarted(AdWebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(AdWebView view, String url) {
        }

        public void onPageError(AdWebView webView, int errorCode, String description, String failingUrl) {
        }
    }
}
