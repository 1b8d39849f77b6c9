package app.readflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import app.book.ReaderHost;
import app.book.ReaderManager;
import app.novel.reader.NovelNewActManager;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import app.shelf.DbManager;
import server.NovelServer;
import server.ShelfRoutes;

/**
 * A shelf book read for five minutes while the reader's reading campaign runs: the time read when a
 * task's time is reached is added once to the book's per-account duration record in the shelf table
 * and sent to the server, whose answer moves it into the record's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfDbReadFlowTest {
    ActivityController<FBReader> reader;

    @After
    public void tearDown() {
        if (reader != null) {
            reader.pause().stop().destroy();
        }
        // the campaign stays with this test's server, which closeShelf stops
        ReaderOpenBookTest.closeShelf();
        ReadFlowDbHelper.instance = null;
        NovelNewActManager.release();
    }

    @Test
    public void readTimeIsStoredOnTheBookOnceAndSentOnce() throws Exception {
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        ShelfRoutes routes = ShelfRoutes.install(server);
        JSONObject task = new JSONObject().put("taskId", "read2").put("type", "day").put("status", 0).put("needReadTime", 120);
        server.put("act2018:" + OpenReader.gid("timed1"), new JSONObject().put("actStatus", 1).put("readerWidget",
                new JSONObject().put("tasks", new JSONArray().put(task)).put("taskUngetCount", 1)));

        reader = OpenReader.open("timed1");
        ReaderOpenBookTest.waitFor("the campaign from the server", () -> NovelNewActManager.getInstance().is2018ActOnline);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        final long gid = OpenReader.gid("timed1");
        final JSONObject[] entry = new JSONObject[1];
        ReaderOpenBookTest.waitFor("the sent time moved into the book's history", () -> {
            String history = DbManager.getInstance().getOnlineBook(gid).extraDesc;
            if (history == null) {
                return false;
            }
            entry[0] = new JSONArray(history).getJSONObject(0);
            return entry[0].getLong("new_duration") == 0 && entry[0].getLong("history_duration") > 0;
        });
        // stored when the 120 s task was passed (the third minute), and sent once
        assertEquals(180L, entry[0].getLong("history_duration"));
        assertEquals(Collections.singletonList(180L), routes.readSums);
        // the reader's read-flow history is the signed-out account's total on the book
        ReaderHost host = ReaderManager.getInstance(reader.get()).host;
        assertEquals(180L, host.getBookExtraJson().getLong("history"));
    }
}
