package app.ixletia.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.book.BookInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.novel.offline.NovelUtility;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import server.NovelServer;
import server.ShelfRoutes;

/**
 * Opens a book in the lite reader the way the app does (ReaderManager.openBookInIxleTia hands the
 * intent to the host) and adds a pirated book without a gid once the server found its gid. (The
 * shelf's way in and the add of a known book: shelftask.ShelfUiTabTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class LiteShelfTest {
    final Map<String, Object> hostValues = new HashMap<>();
    Intent started;
    ReaderHost appHost;
    NovelServer server;
    ActivityController<LiteReaderActivity> reader;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        ShelfRoutes.install(server);
        // The app's own host, made for this test's application; the proxy hands it the gid look-up.
        OpenReader.forgetHost();
        NovelUtility.initReaderCallbacks();
        appHost = ReaderManager.getInstance(RuntimeEnvironment.getApplication()).host;
        // The host records what the reader hands it.
        ReaderManager.getInstance(RuntimeEnvironment.getApplication()).host = (ReaderHost) Proxy.newProxyInstance(
                ReaderHost.class.getClassLoader(), new Class<?>[] {ReaderHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startReaderActivity")) {
                        started = (Intent) args[1];
                    } else if (method.getName().equals("putValue")) {
                        hostValues.put((String) args[0], args[1]);
                    } else if (method.getName().equals("loadPageAsync")) {
                        return method.invoke(appHost, args);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return Boolean.FALSE;
                    }
                    if (type == int.class) {
                        return Integer.valueOf(0);
                    }
                    if (type == long.class) {
                        return Long.valueOf(0L);
                    }
                    return null;
                });
    }

    @After
    public void tearDown() {
        if (reader != null) {
            reader.destroy();
        }
        ReaderManager.getInstance(RuntimeEnvironment.getApplication()).host = appHost;
        server.stop();
    }

    LiteReaderActivity open(BookInfo book) {
        ReaderManager.getInstance(RuntimeEnvironment.getApplication()).openBookInIxleTia(book, false);
        assertNotNull(started);
        assertEquals(LiteReaderActivity.class.getName(), started.getComponent().getClassName());
        reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        return reader.get();
    }

    @Test
    public void pirateBookWithoutGidAddsOnceServerGivesGid() throws Exception {
        server.put("book:42", new JSONObject().put("name", "Pirate Book"));
        BookInfo book = new BookInfo();
        book.name = "Pirate Book";
        book.isPirated = true;
        book.chapterId = "c3";
        LiteReaderActivity activity = open(book);

        new AddShelfClickListener(activity).onClick(null);
        // Nothing is added until the server has answered with the book's gid.
        assertTrue(hostValues.isEmpty());

        ReaderOpenBookTest.waitFor("no gid from the server", () -> !hostValues.isEmpty());
        assertEquals("42", LiteReaderActivity.getBookInfo(activity).gid);
        assertEquals("42", LiteReaderActivity.getReaderView(activity).novelId);
        JSONObject json = (JSONObject) hostValues.get("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG");
        assertEquals("42", json.getString("gid"));
        assertTrue(activity.addedToShelf);
    }
}
