package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A second-level novel page: a web page whose URL, method, post data and title come in the
 * intent (key_request_url, key_request_method, key_request_postdata, key_novel_title).
 */
public class DiscoveryNovelSecondActivity extends Activity {

    public static final String JS_INTERFACE_NAME = "Bdbox_android_novel";

    public NovelWebPage webPage;

    public DiscoveryNovelSecondActivity$JsInterface jsInterface;

    public static NovelWebPage getWebPage(DiscoveryNovelSecondActivity activity) {
        return activity == null ? null : activity.webPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webPage = new NovelWebPage(this);
        jsInterface = new DiscoveryNovelSecondActivity$JsInterface(this);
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
        webPage.load(intent.getStringExtra("key_request_url"), intent.getStringExtra("key_request_method"),
                intent.getStringExtra("key_request_postdata"));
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
