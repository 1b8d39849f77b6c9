package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.NovelWebPage;

/**
 * A plain browser page for http(s) links: it shows the URL given as "bdsb_light_start_url".
 */
public class NovelLightBrowserActivity extends Activity {

    public NovelWebPage webPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webPage = new NovelWebPage(this);
        setContentView(webPage);
        load(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        load(intent);
    }

    public void load(Intent intent) {
        if (intent != null) {
            webPage.load(intent.getStringExtra("bdsb_light_start_url"), "get", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (webPage.getWebView().canGoBack()) {
            webPage.getWebView().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webPage.getWebView().destroy();
        super.onDestroy();
    }
}
