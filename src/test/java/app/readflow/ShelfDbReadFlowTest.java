package app.readflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.chapter.OnlineBook;
import app.dbtask.NovelDbHelper;
import app.shelf.DbManager;
import novel.sdk.base.shelf.data.ShelfManager;

/**
 * Reading time is added to the book's per-account duration record in the shelf table.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfDbReadFlowTest {

    @After
    public void tearDown() {
        DbManager.instance = null;
        ReadFlowDbHelper.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    static void drain(DbManager db) throws Exception {
        db.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void readDurationIsRecordedOnTheShelfBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbManager db = DbManager.getInstance(app);
        OnlineBook book = new OnlineBook();
        book.gid = 4401L;
        book.name = "Timed Book";
        ShelfManager.getInstance(app).addBook(book, false);
        drain(db);

        ReadFlowDbHelper.getInstance().updateReadDuration(30L, 4401L);
        drain(db);

        OnlineBook stored = db.getOnlineBook(4401L);
        assertNotNull(stored);
        assertEquals("Timed Book", stored.name);
        JSONArray durations = new JSONArray(stored.extraDesc);
        assertEquals(1, durations.length());
        JSONObject entry = durations.getJSONObject(0);
        assertEquals(30L, entry.getLong("new_duration"));
        assertEquals(0L, entry.getLong("history_duration"));
        assertNotNull(entry.getString("write_to_db_time"));
    }
}
