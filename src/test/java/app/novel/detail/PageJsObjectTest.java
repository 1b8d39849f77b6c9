package app.novel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import org.json.JSONObject;
import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.HomeStartTest;
import app.browser.LightBrowserActivity;
import app.chapter.OnlineBook;
import app.novel.offline.ReaderDataManager;
import app.novel.tab.TabManager;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import app.shelf.DbManager;
import server.AdRoutes;
import server.NovelServer;
import server.ReaderRoutes;
import server.RedirectRoute;
import app.dbtask.NovelDbHelper;

/**
 * The pages' JavaScript object "Bdbox_android_novel", called as the pages call it: on the home's
 * web page it opens a sub page and the reader; on the sub page it saves a book and reports its
 * reading status.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJsObjectTest {

    static final String READER = "org.geometerplus.android.fbreader.FBReader";

    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        closeShelf();
    }

    /** The shelf database goes with the test, as the shelf tests leave it. */
    static void closeShelf() {
        DbManager.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
        TabManager.instance = null;
        ReaderDataManager.instance = null;
    }

    @Test
    public void homePageOpensSubPageWhoseObjectSavesOpensAndReportsABook() throws Exception {
        ReaderRoutes.install(server).book(7701L, "Chapter 1", "one text", "Chapter 2", "two text");
        Activity home = HomeStartTest.startLauncher(null);
        Object homeObject = shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        String subPage = "{\"url\":\"/boxnovel/list\",\"method\":\"get\",\"args\":\"\",\"title\":\"List\","
                + "\"needParams\":\"0\",\"pagetype\":\"0\"}";
        assertEquals(Boolean.TRUE, call(homeObject, "openSubPage", subPage));
        Intent open = app.getNextStartedActivity();
        assertEquals(DiscoveryNovelSecondActivity.class.getName(), open.getComponent().getClassName());
        DiscoveryNovelSecondActivity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class, open).setup().get();
        WebView pageView = HomeStartTest.visibleWebView(page.getWindow().getDecorView());
        assertTrue(shadowOf(pageView).getLastLoadedUrl(), shadowOf(pageView).getLastLoadedUrl().endsWith("/boxnovel/list"));
        Object pageObject = shadowOf(pageView).getJavascriptInterface("Bdbox_android_novel");

        String book = "{\"gid\":\"7701\",\"name\":\"Page Book\",\"author\":\"Writer\",\"newchapter\":\"Chapter 9\"}";
        assertEquals(Boolean.TRUE, call(pageObject, "saveAndOpenNovel", book));
        ReaderOpenBookTest.waitFor("the page's book in the shelf table", () -> DbManager.getInstance().getBook(7701L) != null);
        OnlineBook saved = DbManager.getInstance().getBook(7701L);
        assertEquals("Page Book", saved.name);
        Intent opened = app.getNextStartedActivity();
        assertEquals(READER, opened.getComponent().getClassName());

        // The reader, turned to the second chapter and closed, keeps its place in the row; the page
        // then reads it back.
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, opened).setup();
        reader.get().widget.layout(0, 0, 900, 1600);
        ReaderOpenBookTest.waitForPageText(reader.get(), "one text");
        OpenReader.tapRight(reader.get());
        ReaderOpenBookTest.waitForPageText(reader.get(), "two text");
        reader.get().onBackPressed();
        reader.pause().stop().destroy();
        ReaderOpenBookTest.waitFor("the place kept", () -> String.valueOf(DbManager.getInstance().getBook(7701L).tag).startsWith("rps:1_"));
        JSONObject status = new JSONObject((String) call(pageObject, "getReadStatus", "{\"gid\":\"7701\"}"));
        assertEquals(1, status.getInt("read"));
        assertEquals("Chapter 2", status.getString("curentChapter"));
        assertEquals(1, status.getInt("chapterIndex"));

        app.clearNextStartedActivities();
        assertEquals(Boolean.TRUE, call(homeObject, "openReader", book));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(READER, app.getNextStartedActivity().getComponent().getClassName());
    }

    /** Calls the server never answered with a book, or with a page type nothing opens, change nothing. */
    @Test
    public void badPageCallsSaveNothingAndOpenNothing() throws Exception {
        Activity home = HomeStartTest.startLauncher(null);
        Object homeObject = shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        assertEquals(Boolean.FALSE, call(homeObject, "openSubPage", "{\"url\":\"/x\",\"method\":\"get\",\"args\":\"\","
                + "\"title\":\"X\",\"needParams\":\"0\",\"pagetype\":\"9\"}"));
        assertEquals(Boolean.FALSE, call(homeObject, "openReader", "{\"name\":\"No gid\"}"));
        assertEquals(null, app.getNextStartedActivity());

        DiscoveryNovelSecondActivity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class,
                new Intent().putExtra("key_request_url", "/boxnovel/list")).setup().get();
        Object pageObject = shadowOf(HomeStartTest.visibleWebView(page.getWindow().getDecorView())).getJavascriptInterface("Bdbox_android_novel");
        assertEquals(Boolean.FALSE, call(pageObject, "saveAndOpenNovel", "{\"gid\":\"0\",\"name\":\"Zero\"}"));
        drain();
        assertTrue(DbManager.getInstance().getOnlineBooks().isEmpty());
        JSONObject status = new JSONObject((String) call(pageObject, "getReadStatus", "{\"gid\":\"999\"}"));
        assertEquals("0", status.getString("read"));
        assertEquals("", status.getString("curentChapter"));
    }

    /** A sub page's link to a book's redirect closes the page and opens the detail page the server names. */
    @Test
    public void subPageRedirectLinkOpensTheDetailPageTheServerNames() throws Exception {
        RedirectRoute.install(server).add(7702L, "detail", 7703L, "");
        Activity home = HomeStartTest.startLauncher(null);
        Object homeObject = shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        call(homeObject, "openSubPage", "{\"url\":\"/boxnovel/list\",\"method\":\"get\",\"args\":\"\","
                + "\"title\":\"List\",\"needParams\":\"0\",\"pagetype\":\"0\"}");
        DiscoveryNovelSecondActivity page = Robolectric.buildActivity(DiscoveryNovelSecondActivity.class,
                app.getNextStartedActivity()).setup().get();
        Object pageObject = shadowOf(HomeStartTest.visibleWebView(page.getWindow().getDecorView())).getJavascriptInterface("Bdbox_android_novel");

        call(pageObject, "closeCurrentAndInvoke", "{\"scheme\":\"baiduboxapp://novel/redirect?gid=7702&fromaction=page\"}");
        assertTrue(page.isFinishing());
        Intent detail = null;
        for (long end = System.currentTimeMillis() + 10000; detail == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            detail = app.getNextStartedActivity();
        }
        assertNotNull(detail);
        assertEquals(DiscoveryNovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        JSONObject data = new JSONObject(detail.getStringExtra("key_request_postdata").substring("data=".length()));
        assertEquals(7703L, data.getLong("gid"));
        assertEquals("page", data.getString("fromaction"));
    }

    /** The home page's followStatus link is answered in its named callback, before and after the page follows the book. */
    @Test
    public void followStatusLinkAnswersThePageCallback() throws Exception {
        Activity home = HomeStartTest.startLauncher(null);
        WebView view = HomeStartTest.visibleWebView(home.getWindow().getDecorView());
        String loaded = shadowOf(view).getLastLoadedUrl();
        String link = "baiduboxapp://novel/followStatus?gid=7711&callback=onFollow";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loaded, shadowOf(view).getLastLoadedUrl());
        assertEquals(0, followIn(shadowOf(view).getLastEvaluatedJavascript()));

        Object homeObject = shadowOf(view).getJavascriptInterface("Bdbox_android_novel");
        assertEquals(Boolean.TRUE, call(homeObject, "follow", "{\"gid\":\"7711\",\"name\":\"Followed\"}"));
        drain();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, followIn(shadowOf(view).getLastEvaluatedJavascript()));
    }

    /** The home page's cloudSync link, while the server refuses the sync, gets one answer: the error, once the server's comes. */
    @Test
    public void cloudSyncLinkTheServerRefusesGetsOnlyItsError() throws Exception {
        final java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        server.route("syncshelf", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                answer.await(10, java.util.concurrent.TimeUnit.SECONDS);
                throw new NovelServer.HttpError(500, "sync refused");
            }
        });
        Activity home = HomeStartTest.startLauncher(null);
        final WebView view = HomeStartTest.visibleWebView(home.getWindow().getDecorView());
        final String before = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "baiduboxapp://novel/cloudSync?callback=onSync"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, shadowOf(view).getLastEvaluatedJavascript());
        answer.countDown();
        ReaderOpenBookTest.waitFor("the page's answer", () -> !java.util.Objects.equals(before, shadowOf(view).getLastEvaluatedJavascript()));
        assertEquals("1001", answerIn("onSync", shadowOf(view).getLastEvaluatedJavascript()).getString("status"));
    }

    /** The home page's easybrowse link opens its page in the light browser and answers the page's callback with status 0. */
    @Test
    public void easybrowseLinkOpensThePageAndAnswersItsCallback() throws Exception {
        Activity home = HomeStartTest.startLauncher(null);
        WebView view = HomeStartTest.visibleWebView(home.getWindow().getDecorView());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        String page = server.getBaseUrl() + "/boxnovel/rechargeinfo";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "baiduboxapp://easybrowse/open?url="
                + java.net.URLEncoder.encode(page, "UTF-8") + "&newbrowser=1&callback=onOpen"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = app.getNextStartedActivity();
        assertEquals(LightBrowserActivity.class.getName(), browser.getComponent().getClassName());
        LightBrowserActivity light = Robolectric.buildActivity(LightBrowserActivity.class, browser).setup().get();
        assertEquals(page, shadowOf(light.presenter.appContext.webView()).getLastLoadedUrl());
        assertEquals("0", answerIn("onOpen", shadowOf(view).getLastEvaluatedJavascript()).getString("status"));
    }

    /** The home page's requestAd link gets the ad's text the server holds for its pid; a pid without an ad gets no answer. */
    @Test
    public void requestAdLinkGetsTheAdOfItsPid() throws Exception {
        final AdRoutes ads = AdRoutes.install(server);
        ads.sdkAds.put("p1", "{\"ad\":\"video one\"}");
        Activity home = HomeStartTest.startLauncher(null);
        final WebView view = HomeStartTest.visibleWebView(home.getWindow().getDecorView());
        final String before = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "baiduboxapp://novel/requestAd?pid=p1&adId=5&type=1&callback=onAd"));
        ReaderOpenBookTest.waitFor("the page's answer", () -> !java.util.Objects.equals(before, shadowOf(view).getLastEvaluatedJavascript()));
        assertEquals("{\"ad\":\"video one\"}", answerIn("onAd", shadowOf(view).getLastEvaluatedJavascript()).getJSONObject("data").getString("adResponse"));

        final String answered = shadowOf(view).getLastEvaluatedJavascript();
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "baiduboxapp://novel/requestAd?pid=p2&adId=6&type=2&callback=onAd"));
        ReaderOpenBookTest.waitFor("the second request", () -> Integer.valueOf(2).equals(ads.requests.get("/adapi/request")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answered, shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(loaded, shadowOf(view).getLastLoadedUrl());
    }

    /** The result the page's callback got: name("{...}"). */
    static JSONObject answerIn(String callback, String js) throws Exception {
        assertTrue(js, js != null && js.startsWith(callback + "(\"") && js.endsWith("\")"));
        return new JSONObject((String) new org.json.JSONTokener(js.substring(callback.length() + 1, js.length() - 1)).nextValue());
    }

    /** The follow state the page's callback got: onFollow("{...data:{follow}}"). */
    static int followIn(String js) throws Exception {
        return answerIn("onFollow", js).getJSONObject("data").getInt("follow");
    }

    static void drain() throws Exception {
        DbManager.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    public static Object call(Object bridge, String method, String param) throws Exception {
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        assertNotNull(method, m.getAnnotation(android.webkit.JavascriptInterface.class));
        return m.invoke(bridge, param);
    }
}
