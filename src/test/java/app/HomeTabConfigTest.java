package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.novel.facade.NovelHomeAds;
import server.HomeRoutes;
import server.NovelServer;

/**
 * The home's bottom bar takes its tabs from the server's tab config, and the host's home view loads its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabConfigTest {
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        HomeRoutes.install(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serverTabConfigAddsThePersonTabAndItsPageLoads() throws Exception {
        JSONArray tabs = new JSONArray()
                .put(tab("na", "1", "shelf", ""))
                .put(tab("h5", "0", "person", server.getBaseUrl() + "/boxnovel/person"))
                .put(tab("h5", "0", "unknown", server.getBaseUrl() + "/boxnovel/other"));
        server.put("home.tabs", tabs);
        final NovelHomeActivity home = (NovelHomeActivity) HomeStartTest.startLauncher(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HomeStartTest.findText(home.getWindow().getDecorView(), "Me") != null;
            }
        });
        // One shelf tab, no tab for a category the bar has no title for.
        assertEquals(3, home.tabHost.getTabWidget().getTabCount());
        assertNull(HomeStartTest.findText(home.getWindow().getDecorView(), "unknown"));

        ((View) HomeStartTest.findText(home.getWindow().getDecorView(), "Me").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("person", home.tabHost.getCurrentTabTag());
        String url = shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView())).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("/boxnovel/person"));
    }

    @Test
    public void serverTabPageIsToldWhenItsTabIsSelected() throws Exception {
        server.put("home.tabs", new JSONArray().put(tab("h5", "0", "person", server.getBaseUrl() + "/boxnovel/person")));
        final NovelHomeActivity home = (NovelHomeActivity) HomeStartTest.startLauncher(null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HomeStartTest.findText(home.getWindow().getDecorView(), "Me") != null;
            }
        });
        View me = (View) HomeStartTest.findText(home.getWindow().getDecorView(), "Me").getParent();
        me.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = HomeStartTest.visibleWebView(home.getWindow().getDecorView());
        Object pageObject = shadowOf(page).getJavascriptInterface("Bdbox_android_novel");
        pageObject.getClass().getMethod("pageVisibility", String.class).invoke(pageObject, "{\"callback\":\"onShow\"}");

        ((View) HomeStartTest.findText(home.getWindow().getDecorView(), "Book store").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onShow({\"visible\":false})", shadowOf(page).getLastEvaluatedJavascript());
        me.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onShow({\"visible\":true})", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void hostHomeViewLoadsTheHomePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        View view = NovelHomeAds.createHomeView(host, container);
        container.addView(view);
        host.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(HomeStartTest.visibleWebView(view)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("/boxnovel/homepage"));
        NovelHomeAds.releaseHomeTab();
    }

    private static JSONObject tab(String type, String flag, String category, String url) throws Exception {
        return new JSONObject().put("type", type).put("flag", flag).put("category", category).put("extra", url);
    }
}
