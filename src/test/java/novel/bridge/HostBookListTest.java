package novel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import app.novel.facade.NovelStats;
import app.novel.facade.StringCallback;
import novel.model.BookItem;
import server.HomeRoutes;
import server.NovelServer;

/**
 * The host's facade: its book-list widget asks for recommendations and a union app's novel page from
 * the server, and opening a book from the widget opens the shelf with the reader on top.
 */
@RunWith(RobolectricTestRunner.class)
public class HostBookListTest {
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
    public void hostGetsRecommendedBooksAndUnionPage() throws Exception {
        server.put("recommend.books", new JSONArray()
                .put(new JSONObject().put("gid", 7).put("book_name", "Sea").put("author", "Ann"))
                .put(new JSONObject().put("gid", 8).put("book_name", "Sky")));
        server.put("mzbooks.app1", "http://127.0.0.1/novel/app1");
        final Object[] got = new Object[3];
        NovelStats.requestAd(RuntimeEnvironment.getApplication(), NovelStats.ConfigKey.MEDIA_RECOMMEND,
                new NovelStats.BookListCallback() {
                    @Override
                    public void onBookList(List<BookItem> books) {
                        got[0] = books;
                    }
                }, 1);
        NovelStats.requestAdCallback("app1", new StringCallback() {
            @Override
            public void onResult(String s) {
                got[1] = s;
            }
        });
        NovelStats.requestAdCallback("other", new StringCallback() {
            @Override
            public void onResult(String s) {
                got[2] = String.valueOf(s);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null && got[1] != null && got[2] != null;
            }
        });
        List<BookItem> books = (List<BookItem>) got[0];
        assertEquals(1, books.size());
        assertEquals("Sea", books.get(0).getName());
        assertEquals(7L, books.get(0).getGid());
        assertEquals("http://127.0.0.1/novel/app1", got[1]);
        assertEquals("null", got[2]);
    }

    @Test
    public void openBookOpensTheReaderOverTheShelf() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookItem book = new BookItem();
        book.setGid(42L);
        book.setName("Sea");
        NovelStats.openBook(host, book, NovelStats.ConfigKey.MEDIA_BOOKSHELF);
        shadowOf(Looper.getMainLooper()).idle();
        Intent top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent below = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(top.getComponent().getClassName(), top.getComponent().getClassName().endsWith("FBReader"));
        assertTrue(below.getComponent().getClassName().endsWith("NovelHomeActivity"));
    }
}
