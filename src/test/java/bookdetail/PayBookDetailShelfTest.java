package bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.dbtask.NovelDbHelper;
import app.reader.ReaderOpenBookTest;
import app.shelf.DbManager;
import novel.reader.voice.VoiceListenTest;
import novel.sdk.base.shelf.data.ShelfManager;
import server.NovelServer;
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
        DbManager.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    @Test
    public void addToShelfClickAddsTheBookAndRelabelsTheButton() throws Exception {
        server.put("book:5566", new JSONObject().put("name", "Book").put("shelf_text", "加入书架").put("read_text", "阅读"));
        DiscoveryNovelDetailActivity page = VoiceListenTest.openDetail("5566", "Book");
        final TextView button = (TextView) page.buttonBar.getChildAt(0);
        ShelfManager shelf = ShelfManager.getInstance(page);
        assertFalse(shelf.isOnShelf(5566L));
        assertEquals("加入书架", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shelf.isOnShelf(5566L));
        ReaderOpenBookTest.waitFor("the button relabelled", () -> "去书架".equals(button.getText().toString()));
    }
}
