package bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.reader.ReaderOpenBookTest;
import app.shelf.DbManager;
import download.DownloadManager;
import event.EventBus;
import novel.reader.voice.VoiceListenTest;
import novel.sdk.base.shelf.data.ShelfManager;
import server.NovelServer;
import server.OfflineRoutes;
import server.ShelfRoutes;

/**
 * The book detail page's add-to-shelf button (from the server's detail data, the page opened from the
 * launcher's home page) puts the book on the shelf and then turns into "去书架".
 */
@RunWith(RobolectricTestRunner.class)
public class PayBookDetailShelfTest {
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        ShelfRoutes.install(server);
    }

    @After
    public void tearDown() throws Exception {
        // Lets the shelf's writes finish before its database is closed for the next test.
        DbManager.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void addToShelfClickAddsTheBookAndRelabelsTheButton() throws Exception {
        server.put("book:5566", new JSONObject().put("name", "Book").put("shelf_text", "加入书架").put("read_text", "阅读"));
        ActivityController<DiscoveryNovelDetailActivity> opened = VoiceListenTest.openDetailPage("5566", "Book");
        DiscoveryNovelDetailActivity page = opened.get();
        final TextView button = (TextView) page.buttonBar.getChildAt(0);
        ShelfManager shelf = ShelfManager.getInstance(page);
        assertFalse(shelf.isOnShelf(5566L));
        assertEquals("加入书架", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shelf.isOnShelf(5566L));
        ReaderOpenBookTest.waitFor("the button relabelled", () -> "去书架".equals(button.getText().toString()));

        // closing the page lets go of its button: shelf refreshes reach it no more
        opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        for (EventBus.Subscription subscription : EventBus.getInstance().dispatcher.subscriptions) {
            assertNotSame(button, subscription.subscriber);
        }
    }

    @Test
    public void aBookDownloadedFromItsPageIsPutOnTheShelfAndTheButtonSaysSo() throws Exception {
        server.put("book:5567", new JSONObject().put("name", "Book").put("shelf_text", "加入书架").put("read_text", "阅读"));
        OfflineRoutes.install(server).add("5567", "Book", 2)
                .chapter("5567", "556701", "One", DownloadManager.OFFLINE_FREE, 0, "text one");
        DiscoveryNovelDetailActivity page = VoiceListenTest.openDetail("5567", "Book");
        final TextView button = (TextView) page.buttonBar.getChildAt(0);

        // the page's download: the host's broadcast for a book not on the shelf
        page.sendBroadcast(new Intent(page, NovelCoreDownloadStoryReceiver.class).putExtra("gid", "5567")
                .putExtra("filename", "Book"));
        shadowOf(Looper.getMainLooper()).idle();
        final NovelDownloadListActivity list = Robolectric.buildActivity(NovelDownloadListActivity.class,
                shadowOf(page.getApplication()).getNextStartedActivity()).setup().get();
        ReaderOpenBookTest.waitFor("the book's chapters", () -> list.listController.getItemCount() > 0);
        list.findViewById(R.id.novel_download_list_select_all).performClick();
        list.findViewById(R.id.novel_download_list_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ReaderOpenBookTest.waitFor("the book on the shelf", () -> ShelfManager.getInstance(page).isOnShelf(5567L));
        ReaderOpenBookTest.waitFor("the button relabelled", () -> "去书架".equals(button.getText().toString()));
    }
}
