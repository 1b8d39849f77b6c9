package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import novel.ui.KeyboardHideClickListener;

/**
 * The book's comments as a web page (URL in "bdsb_light_start_url"). Closing hides the keyboard
 * first and finishes after a short delay.
 */
public class DiscoveryNovelWebCommentActivity extends Activity {

    /** Time the keyboard gets to close before the screen goes, in milliseconds. */
    public static final long FINISH_DELAY_MS = 200L;

    public LightBrowserWebView webPage;

    public static long getFinishDelay(DiscoveryNovelWebCommentActivity activity) {
        return FINISH_DELAY_MS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView closeButton = new TextView(this);
        closeButton.setText(android.R.string.cancel);
        closeButton.setOnClickListener(new KeyboardHideClickListener(this));
        root.addView(closeButton);
        webPage = new LightBrowserWebView(this);
        root.addView(webPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        DiscoveryNovelSecondActivity.load(webPage.getWebView(), getIntent().getStringExtra("bdsb_light_start_url"), null, null);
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
