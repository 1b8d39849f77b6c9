package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * A book opened from the Shelf tab asks the server for its free state when the reader starts, and the
 * campaign text of the answer shows in the bar at the reader's bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderCampaignBarTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void openedBookShowsTheServersCampaignText() throws Exception {
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        if (server.get("shelf.routes") == null) {
            ShelfRoutes.install(server);
        }
        server.put("cpbanner:" + OpenReader.gid("campaign1"),
                new JSONObject().put("banner_doc", "Free this week").put("androidcmd", ""));

        FBReader reader = OpenReader.open("campaign1").get();
        final BottomBarView bar = BottomBarView.getInstance();
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Free this week".equals(bar.normalText.getText().toString()) && bar.container.isShown();
            }
        });
        assertEquals(1, bar.type);
        assertTrue(bar.container.getRootView() == reader.getWindow().getDecorView());
    }
}
