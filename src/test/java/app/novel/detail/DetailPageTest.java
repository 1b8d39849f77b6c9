package app.novel.detail;

import app.HomeStartTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.novel.offline.AutoBuySettings;
import app.shelf.DbManager;
import net.NetworkUtils;
import novel.sdk.base.shelf.data.ShelfManager;
import server.DetailRoutes;
import server.NovelServer;

/**
 * The detail page, opened as a page opens it (pagetype 1), shows the book's buttons and catalog
 * from the server's detail data; its buttons add the book to the shelf, read it and listen to it; a
 * tap on a chapter in its catalog closes the catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        DetailRoutes.install(server);
    }

    @After
    public void tearDown() {
        server.stop();
        PageJsObjectTest.closeShelf();
    }

    @Test
    public void pageOpensDetailWhoseButtonsAndCatalogComeFromTheServer() throws Exception {
        server.put("book:8801", new JSONObject().put("name", "Detail Book").put("author", "Writer")
                .put("shelf_text", "Add to shelf").put("read_text", "Read").put("listen_text", "Listen")
                .put("chapters", new JSONArray().put(new JSONObject().put("cid", 1).put("title", "One"))
                        .put(new JSONObject().put("cid", 2).put("title", "Two"))));
        Activity home = HomeStartTest.startLauncher(null);
        Object homeObject = shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        String detail = new JSONObject().put("url", NetworkUtils.getNovelApiUrl() + "&type=detail").put("method", "post")
                .put("args", "data={\"gid\":\"8801\"}").put("title", "Detail").put("needParams", "1")
                .put("pagetype", "1").toString();
        assertEquals(Boolean.TRUE, PageJsObjectTest.call(homeObject, "openSubPage", detail));
        Intent open = app.getNextStartedActivity();
        DiscoveryNovelDetailActivity page = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class, open).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (page.buttonBar.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, page.buttonBar.getChildCount());
        TextView shelf = (TextView) page.buttonBar.getChildAt(0);
        View listen = page.buttonBar.getChildAt(1);
        TextView read = (TextView) page.buttonBar.getChildAt(2);
        assertEquals("Add to shelf", shelf.getText().toString());
        assertEquals("Read", read.getText().toString());
        assertEquals("Listen", ((TextView) listen).getText().toString());
        assertEquals(2, DiscoveryNovelDetailActivity.getCatalogAdapter(page).getCount());
        assertEquals("Two", ((DiscoveryNovelDetailActivity.Entry) DiscoveryNovelDetailActivity.getCatalogAdapter(page)
                .getItem(0)).chapter.getTitle());

        shadowOf(Looper.getMainLooper()).idle();
        shelf.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PageJsObjectTest.drain();
        assertTrue(ShelfManager.getInstance(page).isOnShelf(8801L));
        assertEquals("Writer", DbManager.getInstance().getBook(8801L).author);

        app.clearNextStartedActivities();
        Thread.sleep(600);
        read.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reader = app.getNextStartedActivity();
        assertNotNull(reader);
        assertEquals(PageJsObjectTest.READER, reader.getComponent().getClassName());

        Thread.sleep(600);
        listen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent voice = app.getNextStartedActivity();
        assertNotNull(voice);
        assertEquals("com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity", voice.getComponent().getClassName());

        // The pay page tells the page a purchase went through: the auto-buy choice is kept.
        Object pageObject = shadowOf(HomeStartTest.visibleWebView(page.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
        assertEquals(Boolean.TRUE, PageJsObjectTest.call(pageObject, "updatePurchaseStatus",
                "{\"gid\":\"8801\",\"status\":\"1\",\"autobuy\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AutoBuySettings.isAutoBuyEnabled());

        // The page opens its catalog; a tap on a chapter closes it again.
        assertEquals(Boolean.TRUE, PageJsObjectTest.call(pageObject, "openCatalog", "{\"gid\":\"8801\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.catalogShowing);
        page.catalogView.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.catalogView.getVisibility());
        assertFalse(page.catalogShowing);
    }
}
