package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.novel.tab.TabData;
import net.NetworkUtils;

/**
 * The home's web tabs: a tab loads its server page into its WebView; offline it shows the error
 * view, whose retry loads the page once the network is back; an auto-refresh tab refreshes itself
 * when selected again after 30 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabPageLoadTest {

    /** As the book-store top tabs do: the page is built, then the tab is selected. */
    @Test
    public void recommendTabLoadsRecommendPageWhenSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NovelRecommendTab tab = new NovelRecommendTab(activity);
        tab.attachActivity(activity);
        tab.createView(LayoutInflater.from(activity), null, null);
        tab.onTabSelected();
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(webViewOf(tab)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(NetworkUtils.getRecommendBaseUrl()));
    }

    /** As an h5 tab fragment does: the view is built and refreshed once. */
    @Test
    public void offlineTabShowsErrorViewAndRetryLoadsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(false);
        TabData data = new TabData();
        data.type = "h5";
        data.category = "free";
        data.extra = NetworkUtils.getBaseUrl() + "/boxnovel/free";
        NovelCommonWebTab tab = new NovelCommonWebTab(activity, data);
        tab.attachActivity(activity);
        tab.createView(LayoutInflater.from(activity), null, null);
        tab.onTabRefresh();

        NovelNetworkErrorView errorView = (NovelNetworkErrorView) tab.browserView.errorView;
        assertEquals(View.VISIBLE, tab.stateContainer.getVisibility());
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertNull(shadowOf(webViewOf(tab)).getLastLoadedUrl());

        setConnected(true);
        errorView.retryButton.performClick();
        assertEquals(View.GONE, tab.stateContainer.getVisibility());
        String url = shadowOf(webViewOf(tab)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(NetworkUtils.getBaseUrl() + "/boxnovel/free"));
    }

    /** Flag "2" tabs refresh themselves when selected again more than 30 minutes later. */
    @Test
    public void autoRefreshTabRefreshesOnlyAfter30MinutesAndEndsWhenPageLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(true);
        TabData data = new TabData();
        data.type = "h5";
        data.category = "store";
        data.flag = "2";
        data.extra = NetworkUtils.getBaseUrl() + "/boxnovel/store";
        NovelCommonWebTab tab = new NovelCommonWebTab(activity, data);
        tab.attachActivity(activity);
        tab.createView(LayoutInflater.from(activity), null, null);
        // Every page load from here on finishes.
        shadowOf(webViewOf(tab)).performSuccessfulPageLoadClientCallbacks();
        tab.onTabRefresh();
        tab.onTabSelected();
        tab.onTabUnSelected();
        tab.onTabSelected();
        assertFalse(tab.pullRefreshView.isRefreshing());

        tab.lastSelectTime -= 31 * 60 * 1000L;
        tab.onTabSelected();
        assertTrue(tab.pullRefreshView.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tab.pullRefreshView.isRefreshing());
        TextView tip = (TextView) tab.pullRefreshView.getHeaderLoadingLayout().findViewById(R.id.refresh_over_tip);
        assertEquals(activity.getString(R.string.novel_recommend_refresh_tip), tip.getText().toString());
    }

    private static WebView webViewOf(NovelWebTab tab) {
        return tab.browserWrapper.getLightBrowser().webView;
    }

    private static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED)
                : null);
    }
}
