package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.HomeStartTest;
import app.novel.tab.BaseTabFragment;
import app.novel.tab.TabData;
import net.NetworkUtils;
import server.HomeRoutes;
import server.NovelServer;

/**
 * The home's web tabs: a tab loads its server page into its WebView; offline it shows the error
 * view, whose retry loads the page once the network is back; an auto-refresh tab refreshes itself
 * when selected again after 30 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabPageLoadTest {

    @After
    public void tearDown() {
        if (NovelServer.get() != null) {
            NovelServer.get().stop();
        }
    }

    /** The launcher's book store selects its recommend top tab, which loads the recommend page. */
    @Test
    public void recommendTabLoadsRecommendPageWhenSelected() {
        Activity home = HomeStartTest.startLauncher(null);
        String url = shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView())).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(NetworkUtils.getRecommendBaseUrl()));
    }

    /** The server's "free" h5 tab, tapped in the home's bottom bar while offline. */
    @Test
    public void offlineTabShowsErrorViewAndRetryLoadsPage() throws Exception {
        NovelServer server = NovelServer.start();
        HomeRoutes.install(server);
        server.put("home.tabs", new JSONArray().put(new JSONObject().put("type", "h5").put("flag", "0")
                .put("category", "free").put("extra", server.getBaseUrl() + "/boxnovel/free")));
        NovelHomeActivity home = (NovelHomeActivity) HomeStartTest.startLauncher(null);
        String title = home.getString(R.string.novel_home_tab_free);
        waitFor("the free tab", () -> HomeStartTest.findText(home.getWindow().getDecorView(), title) != null);
        setConnected(false);
        ((View) HomeStartTest.findText(home.getWindow().getDecorView(), title).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NovelCommonWebTab tab = (NovelCommonWebTab) ((BaseTabFragment) home.configFragments.get("free")).currentTab;

        NovelNetworkErrorView errorView = (NovelNetworkErrorView) tab.browserView.errorView;
        assertEquals(View.VISIBLE, tab.stateContainer.getVisibility());
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertNull(shadowOf(webViewOf(tab)).getLastLoadedUrl());

        setConnected(true);
        errorView.retryButton.performClick();
        assertEquals(View.GONE, tab.stateContainer.getVisibility());
        String url = shadowOf(webViewOf(tab)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/boxnovel/free"));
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
