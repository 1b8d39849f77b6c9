package novel.adauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chapter.VideoReward;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import core.FreeAdAuthManager;
import core.UserStateHolder;
import reward.RewardTextClickListener;
import server.NovelServer;
import server.ShelfRoutes;

/**
 * In a book opened from the shelf, with the server's ad-free entry asking for its rules in a dialog, a
 * reward prompt with no reward text of its own opens the full-screen rule guide: the server's rules, closed by
 * its close.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFreeRuleGuideTest {
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        OpenReader.trackActivities();
        server = NovelServer.start();
        ShelfRoutes.install(server);
        server.put("noadauth", new JSONObject().put("rule_mode", 1).put("rule_doc", "rules"));
    }

    @After
    public void tearDown() {
        UserStateHolder.state.setNoAdAuth(null);
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void rewardPromptWithNoRewardTextOpensTheRuleDialog() throws Exception {
        OpenReader.open("adfree");
        ReaderOpenBookTest.waitFor(() -> FreeAdAuthManager.INSTANCE.authInfo != null);
        // The reader's reward prompt, for a reward of a type that has no text.
        VideoReward reward = new VideoReward();
        reward.rewardType = "noad";
        new RewardTextClickListener(reward, "").onEncourageClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity host = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup().get();
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        RuleAuthDialog dialog = (RuleAuthDialog) host.getFragmentManager().findFragmentByTag("buy_free_ad_auth_rule_dlg");
        assertNotNull(dialog);
        assertTrue(dialog.descView.isShown());
        assertEquals("rules", dialog.descView.getText().toString());
        dialog.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
