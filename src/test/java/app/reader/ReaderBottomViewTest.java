package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.novel.reader.BottomBarView;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NovelServer;
import server.ShelfRoutes;

/**
 * A book opened from the Shelf tab asks the server for its free state when the reader starts. A page the
 * reader draws draws its footer, whose reading-time bar asks the host for the bottom view ("get_bottom_view")
 * and lays it in the strip at the reader's bottom, showing the campaign text of the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBottomViewTest {

    @After
    public void tearDown() {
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
}
