package bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.dbtask.NovelDbHelper;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;
import app.shelf.DbManager;
import novel.sdk.base.shelf.data.ShelfManager;
import server.NovelServer;
import server.ShelfRoutes;

/**
 * The book detail page's add-to-shelf button puts the book on the shelf, tells the page, and then
 * turns into "去书架" when the shelf refreshes.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBookDetailShelfTest {
    private NovelServer server;

    static class PageListener implements ShelfAddListener, DiscoveryNovelDetailActivity.DetailShelfAddListener {
        int added;

        @Override
        public void onShelfAdded() {
            added++;
        }
    }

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
    public void addToShelfClickAddsTheBookAndRelabelsTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NovelBookDetailAddToShelfViewLarge button = new NovelBookDetailAddToShelfViewLarge(activity);
        activity.setContentView(button);
        PageListener page = new PageListener();
        button.listener = new BookDetailShelfListener(page);
        BookShelfItem item = new BookShelfItem();
        item.title = "1";
        item.readAction = new BookInfo2();
        item.readAction.gid = "5566";
        item.readAction.bookId = "5566";
        item.readAction.bookName = "Book";
        item.readAction.chapterCount = "12";
        item.readAction.text = "加入书架";
        ShelfManager shelf = ShelfManager.getInstance(activity);
        assertFalse(shelf.isOnShelf(5566L));

        button.bindData(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加入书架", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shelf.isOnShelf(5566L));
        assertEquals(1, page.added);
        assertTrue(item.readAction.inShelf);
        assertEquals("去书架", button.getText().toString());
    }
}
