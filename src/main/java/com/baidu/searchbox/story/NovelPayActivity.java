package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.NetworkUtils;

/**
 * The web pay page: loads the pay URL given in "bdsb_light_start_url" (the novel server's pay
 * page by default); paying and recharging happen on that page.
 */
public class NovelPayActivity extends Activity {
    public String url;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", NetworkUtils.getPayUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("bdsb_light_start_url");
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getPayUrl();
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
