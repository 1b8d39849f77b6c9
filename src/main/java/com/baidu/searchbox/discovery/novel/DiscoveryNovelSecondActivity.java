package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import app.novel.detail.NovelDetailPresenter;
import net.NetworkUtils;
import novel.ui.NovelJsBridge;

/**
 * A second-level novel page: a web page whose URL, method, post data and title come in the
 * intent (key_request_url, key_request_method, key_request_postdata, key_novel_title).
 */
public class DiscoveryNovelSecondActivity extends Activity {

    public static final String JS_INTERFACE_NAME = "Bdbox_android_novel";

    public LightBrowserWebView webPage;

    public JsInterface jsInterface;

    /**
     * The page's JavaScript object: the novel pages' bridge, answered by a NovelDetailPresenter of
     * this page, plus the proxy subject's calls (save and open a book, open a page, read status).
     */
    public static class JsInterface extends NovelJsBridge {
        public final DiscoveryNovelSecondActivity this$0;
        public final NovelInterfaceProxySubject subject;

        public JsInterface(DiscoveryNovelSecondActivity activity) {
            super(activity, activity.webPage.getWebView());
            this$0 = activity;
            subject = new NovelInterfaceProxySubject(activity);
            delegate = new NovelDetailPresenter(activity, null);
        }

        @JavascriptInterface
        public boolean saveAndOpenNovel(String novelInfo) {
            return subject.saveAndOpenNovel(novelInfo);
        }

        @JavascriptInterface
        public boolean openNovelActivity(String jsonParam) {
            return subject.openNovelActivity(jsonParam);
        }

        @JavascriptInterface
        public String getReadStatus(String jsonParam) {
            return subject.getReadStatus(jsonParam);
        }
    }

    public static LightBrowserWebView getWebPage(DiscoveryNovelSecondActivity activity) {
        return activity == null ? null : activity.webPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webPage = new LightBrowserWebView(this);
        webPage.getWebView().getSettings().setJavaScriptEnabled(true);
        jsInterface = new JsInterface(this);
        webPage.getWebView().addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        setContentView(webPage);
        loadFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadFromIntent(intent);
    }

    public void loadFromIntent(Intent intent) {
        if (intent == null || webPage == null) {
            return;
        }
        String title = intent.getStringExtra("key_novel_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        load(webPage.getWebView(), intent.getStringExtra("key_request_url"), intent.getStringExtra("key_request_method"),
                intent.getStringExtra("key_request_postdata"));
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
    public static void load(BdSailorWebView webView, String url, String method, String postData) {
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

    @Override
    public void onBackPressed() {
        if (webPage != null && webPage.getWebView().canGoBack()) {
            webPage.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webPage != null) {
            webPage.getWebView().destroy();
        }
        super.onDestroy();
    }
}
