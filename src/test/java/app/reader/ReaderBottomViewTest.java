package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.novel.reader.ActManager;
import app.novel.reader.BottomBarView;
import app.novel.reader.NovelNewActManager;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NovelServer;
import server.ShelfRoutes;

/**
 * A book opened from the Shelf tab asks the server for its free state when the reader starts. A page the
 * reader draws draws its footer, whose reading-time bar asks the host for the bottom view ("get_bottom_view")
 * and lays it in the strip at the reader's bottom, showing the campaign text of the server's answer, or a
 * book's reading task, whose reward is claimed after its time and by a tap on the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBottomViewTest {

    @After
    public void tearDown() {
        NovelNewActManager.release();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void drawnPageLaysTheBottomViewInTheReadingTimeBar() throws Exception {
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        if (server.get("shelf.routes") == null) {
            ShelfRoutes.install(server);
        }
        server.put("cpbanner:" + OpenReader.gid("bottom1"),
                new JSONObject().put("banner_doc", "Read on for free").put("androidcmd", ""));

        final FBReader reader = OpenReader.open("bottom1").get();
        final BottomBarView bar = BottomBarView.getInstance();
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
                return reader.readingTimeBar != null && reader.readingTimeBar.bottomView == bar.container
                        && "Read on for free".equals(bar.normalText.getText().toString()) && bar.container.isShown();
            }
        });
        assertEquals(1, bar.type);
        assertSame(reader.readingTimeBar.container, bar.container.getParent());
    }

    @Test
    public void readingTaskShowsTheTaskBarAndItsRewardIsClaimed() throws Exception {
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        final ShelfRoutes routes = server.get("shelf.routes") != null ? (ShelfRoutes) server.get("shelf.routes")
                : ShelfRoutes.install(server);
        long gid = OpenReader.gid("task1");
        // A day task reached and not yet claimed (status 2), whose bar entry comes after 4 s.
        server.put("act2018:" + gid, new JSONObject().put("actStatus", 1).put("readerWidget", new JSONObject()
                .put("taskUngetCount", 1).put("tasks", new JSONArray().put(new JSONObject().put("type", "day")
                        .put("status", 2).put("needReadTime", 600).put("taskId", "t1")))));
        server.put("readerBottom:" + gid, new JSONArray().put(new JSONObject().put("taskId", "t1")
                .put("timer", 4000).put("text", "Read 10 minutes: 50 coins")));
        server.put("taskreward:t1", new JSONObject().put("interact", 2)
                .put("popup", new JSONObject().put("title", "50 coins").put("rightBtnText", "OK")));
        // As in a fresh process, whose first reader session takes the bar's timed entries.
        ActManager.instance = null;
        ActManager.parsing.set(false);

        final FBReader reader = OpenReader.open("task1").get();
        final BottomBarView bar = BottomBarView.getInstance();
        ReaderOpenBookTest.waitFor("no task bar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
                return bar.type == 2 && reader.readingTimeBar != null && reader.readingTimeBar.bottomView == bar.container
                        && bar.container.isShown();
            }
        });

        // A tap on the bar claims the task's reward and shows what it brought.
        bar.container.performClick();
        final Intent[] popup = new Intent[1];
        ReaderOpenBookTest.waitFor("no reward popup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && NovelFloatGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                    popup[0] = next;
                }
                return popup[0] != null;
            }
        });
        assertTrue(routes.rewardClaims.contains("onClick:t1"));
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, popup[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50 coins", ((TextView) guide.findViewById(R.id.new_act_title)).getText().toString());

        // After the entry's time the reward is claimed and the bar shows it.
        ReaderOpenBookTest.waitFor("no reward claimed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return routes.rewardClaims.contains("afterComplete:t1")
                        && "Read 10 minutes: 50 coins".equals(bar.normalText.getText().toString());
            }
        });
    }
}
