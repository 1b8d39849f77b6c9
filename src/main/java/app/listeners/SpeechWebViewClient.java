/*
 * Web client for the speech web page. Network links stay in the WebView and are reloaded with a
 * Referer header. For the payment host matched in the URL, that header is the configured
 * tenpayReferer when it is set; for all other links, it is the current page URL. Other schemes go
 * to an app through an ACTION_VIEW intent when one resolves, and load errors on a transparent page
 * give the window a light grey background.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpeechWebViewClient extends WebViewClient {

    public final SpeechWebViewActivity activity;

    public SpeechWebViewClient(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // isNetworkUrl accepts http and https; anything else, such as a custom scheme, goes to the
        // intent branch.
        if (URLUtil.isNetworkUrl(url)) {

            if (url.contains("https://wx.tenpay.com")) {

                // With an empty referer setting, this falls through to the general Referer below.
                if (!TextUtils.isEmpty(activity.webConfig.tenpayReferer)) {
                    Map<String, String> refererMap = new HashMap<>();
                    refererMap.put("Referer", activity.webConfig.tenpayReferer);
                    view.loadUrl(url, refererMap);
                    return true;
                }

            }

            // Loading the URL here rather than returning false is what lets the Referer header be
            // attached; its value is the URL of the page being left.
            view.loadUrl(url, Collections.singletonMap("Referer", activity.webView.getUrl()));
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
                // When no app can open the link, nothing starts, yet true is still returned, so
                // the WebView does not try the URL itself.
                if (componentName != null) {
                    // setFlags replaces any existing flags with NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing or starting the intent throws, the default decision is returned
                // instead of true.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // 加载出错时，透明页面改用浅灰背景
        if (activity.getIntent().getBooleanExtra("EXTRA_TRANSPARENT", false)) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getSettings().setJavaScriptEnabled(true);
        // 证书校验失败时交由默认处理取消加载
        super.onReceivedSslError(view, handler, error);
    }
}
