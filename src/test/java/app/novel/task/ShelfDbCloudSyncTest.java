package app.novel.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import app.dbtask.NovelDbHelper;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.ReaderAction;
import app.shelf.DbManager;
import net.TaskCallback;
import novel.sdk.base.shelf.data.ShelfManager;
import server.NovelServer;
import server.ShelfRoutes;

/**
 * The shelf is uploaded to the server replacement and the shelf the server answers with is merged
 * into SearchBoxNovel.db.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfDbCloudSyncTest {
    private NovelServer server;
    private ShelfRoutes routes;
    private DbManager db;

    static class Recorder<T> implements TaskCallback<T> {
        volatile boolean done;
        boolean failed;
        T result;

        @Override
        public void onSuccess(T value) {
            result = value;
        }

        @Override
        public void onFailure() {
            failed = true;
        }

        @Override
        public void onFinish() {
            done = true;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no callback", done);
            assertFalse(failed);
        }
    }

    void drain() throws Exception {
        db.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        routes = ShelfRoutes.install(server);
        db = DbManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        DbManager.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    @Test
    public void uploadThenMergeTheCloudShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OnlineBook local = new OnlineBook();
        local.gid = 4201L;
        local.name = "Local Book";
        ShelfManager.getInstance(app).addBook(local, false);
        drain();

        // Upload: the signed-in sync sends every shelf row.
        Recorder<String> upload = new Recorder<>();
        CloudSyncTask task = new CloudSyncTask("test");
        task.callback = upload;
        assertTrue(task.execute());
        upload.await();
        assertTrue(routes.cloudShelf.containsKey("4201"));
        assertEquals("add", routes.cloudShelf.get("4201").optString("operate_status"));

        // Another device put a second book on the same cloud shelf.
        routes.cloudShelf.put("4202", new JSONObject().put("gid", "4202").put("operate_status", "add"));
        server.put("book:4202", new JSONObject().put("bookname", "Cloud Book").put("author", "Cloud Author")
                .put("book_update_time", "1700000000"));

        Recorder<ChapterBundle> get = new Recorder<>();
        ShelfSyncUtil.startShelfSync(get, false, "test", true);
        get.await();
        assertNotNull(get.result);
        assertEquals(2, get.result.items.size());

        ShelfSyncUtil.applyCloudUpdatesWithDeletes(get.result.items);
        drain();
        OnlineBook merged = db.getOnlineBook(4202L);
        assertNotNull(merged);
        assertEquals("Cloud Book", merged.name);
        assertEquals("Cloud Author", merged.author);
        assertNotNull(db.getOnlineBook(4201L));
        assertEquals(2, db.getOnlineBooks().size());
    }

    @Test
    public void aBookDroppedFromTheCloudLeavesTheLocalShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OnlineBook kept = new OnlineBook();
        kept.gid = 4203L;
        kept.name = "Kept";
        OnlineBook dropped = new OnlineBook();
        dropped.gid = 4204L;
        dropped.name = "Dropped";
        // Both rows belong to this device's id; only such rows follow the cloud's deletions.
        kept.cuid = "cuid-test";
        dropped.cuid = "cuid-test";
        ShelfManager.getInstance(app).addBook(kept, false);
        ShelfManager.getInstance(app).addBook(dropped, false);
        drain();
        routes.cloudShelf.put("4203", new JSONObject().put("gid", "4203").put("operate_status", "add"));

        Recorder<ChapterBundle> get = new Recorder<>();
        ShelfSyncUtil.startShelfSync(get, false, "test", true);
        get.await();
        ShelfSyncUtil.applyCloudUpdatesWithDeletes(get.result.items);
        drain();

        assertNotNull(db.getOnlineBook(4203L));
        assertEquals(null, db.getOnlineBook(4204L));
    }

    @Test
    public void aGuestShelfIsUploadedWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OnlineBook book = new OnlineBook();
        book.gid = 4205L;
        book.name = "Guest Book";
        ShelfManager.getInstance(app).addBook(book, false);
        drain();
        server.put("book:4205", new JSONObject().put("lastchaptitle", "Chapter 9"));

        // Signed out, the shelf tab's sync sends the guest shelf and gets it back.
        Recorder<ChapterBundle> guest = new Recorder<>();
        Recorder<ChapterBundle> login = new Recorder<>();
        ShelfSyncUtil.syncWithServer(app, guest, login, false, true, "test");
        guest.await();
        assertFalse(login.done);
        assertEquals("Guest Book", routes.guestShelf.get("4205").optString(0));
        assertEquals(1, guest.result.items.size());
        assertEquals(4205L, guest.result.items.get(0).gid);
    }

    @Test
    public void theTemporaryFreeCheckKeepsTheBooksFreeEnd() throws Exception {
        long end = System.currentTimeMillis() / 1000 + 3600;
        server.put("bookfree:4206", end);
        NovelBookShelfManager.getInstance().requestBookInfo(4206L, new ReaderAction() {
        });
        long until = System.currentTimeMillis() + 10000;
        while (NovelBookShelfManager.getInstance().getTempFreeTime(4206L) == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(end * 1000, NovelBookShelfManager.getInstance().getTempFreeTime(4206L));
    }
}
