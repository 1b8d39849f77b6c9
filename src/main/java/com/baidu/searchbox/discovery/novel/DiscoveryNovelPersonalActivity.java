package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import browser.WebViewHolder;
import net.NetworkUtils;
import novel.ui.BackClickListener;
import novel.ui.PersonalIntentClickListener;
import novel.ui.PersonalLongClickListener;
import novel.ui.PersonalTitleProvider;
import runtime.AppContext;
import webmodel.PersonalModel;

/**
 * The personal page: a web page whose URL and title come in the intent (key_request_url,
 * key_novel_title), under a title bar with a back button; offline it shows the error view, whose
 * button loads the intent again.
 */
public class DiscoveryNovelPersonalActivity extends Activity {
    public WebPage webPage;
    public TextView titleView;

    public static WebPage getWebPage(DiscoveryNovelPersonalActivity activity) {
        return activity == null ? null : activity.webPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_personal_activity);
        titleView = (TextView) findViewById(R.id.novel_personal_title);
        findViewById(R.id.novel_personal_back).setOnClickListener(new BackClickListener(this));
        webPage = new WebPage(new NovelLightBrowserView(this, 2));
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(this);
        errorView.setTextButtonClickListener(new PersonalIntentClickListener(this));
        webPage.browserView.setErrorView(errorView);
        webPage.getWebViewHolder().webView.setOnLongClickListener(new PersonalLongClickListener(this));
        ((ViewGroup) findViewById(R.id.novel_personal_content)).addView(webPage.browserView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handleIntent(this, getIntent());
        AppContext.getInstance().bindBrowser(webPage.browserView.getLightBrowserWebViewWarpper(),
                new PersonalTitleProvider(this), null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(this, intent);
    }

    /**
     * Shows the page the intent names: its title, then its URL, or the error view while offline.
     */
    public static void handleIntent(DiscoveryNovelPersonalActivity activity, Intent intent) {
        if (intent == null || activity.webPage == null) {
            return;
        }
        String title = intent.getStringExtra("key_novel_title");
        if (!TextUtils.isEmpty(title)) {
            activity.webPage.model = new PersonalModel(title);
            activity.titleView.setText(title);
        }
        NovelLightBrowserView browserView = activity.webPage.browserView;
        if (!NetworkUtils.isNetworkConnected()) {
            browserView.showState(NovelLightBrowserView.STATE_NETWORK_ERROR);
            return;
        }
        browserView.resetState();
        browserView.loadUrl(intent.getStringExtra("key_request_url"));
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.novel_personal_back).performClick();
    }

    @Override
    protected void onDestroy() {
        if (webPage != null) {
            webPage.browserView.destroy();
            webPage = null;
        }
        super.onDestroy();
    }

    /**
     * The page's browser view and what it shows.
     */
    public static class WebPage {
        public final NovelLightBrowserView browserView;
        public PersonalModel model;

        public WebPage(NovelLightBrowserView browserView) {
            this.browserView = browserView;
        }

        public WebViewHolder getWebViewHolder() {
            return browserView.getLightBrowserWebViewWarpper().getWebViewHolder();
        }

        public void goBack() {
            getWebViewHolder().webView.goBack();
        }

        public PersonalModel getModel() {
            return model;
        }
    }
}
