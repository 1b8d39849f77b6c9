package novel.adauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelPayActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.chapter.EntryConfig;
import app.chapter.VideoReward;
import auth.LoginState;
import core.UserStateHolder;
import reward.RewardTextClickListener;
import server.NovelServer;
import server.PayRoutes;
import app.reader.OpenReader;

/**
 * The reader's ad-free prompt opens the ad-free offer with the server's rules; its buy is made by the
 * server from the balance (signed in only), and a balance that doesn't cover it goes to the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAdFreeBuyTest {
    private NovelServer server;
    private PayRoutes routes;

    @Before
    public void setUp() throws Exception {
        OpenReader.trackActivities();
        server = NovelServer.start();
        // One hour ad-free for 50 beans.
        routes = PayRoutes.install(server).freeAd(50, 3600);
        // The ad-free entry the server sent with the user's state: rules shown in a dialog.
        EntryConfig auth = new EntryConfig();
        auth.ruleMode = 1;
        auth.ruleDoc = "rules";
        UserStateHolder.state.setNoAdAuth(auth);
    }

    @After
    public void tearDown() {
        LoginState.loggedIn = false;
        UserStateHolder.state.setNoAdAuth(null);
        server.stop();
    }

    /** The reader's reward prompt is tapped; the offer it opens, with its buy tapped. */
    private BuyAuthDialog tapPromptAndBuy() throws Exception {
        Robolectric.buildActivity(FBReader.class, new Intent("com.baidu.searchbox.reader.action.VIEW")).setup();
        VideoReward reward = new VideoReward();
        reward.rewardType = "noad";
        new RewardTextClickListener(reward, "").onEncourageClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity host = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup().get();
        host.getFragmentManager().executePendingTransactions();
        BuyAuthDialog dialog = (BuyAuthDialog) host.getFragmentManager().findFragmentByTag("buy_free_ad_auth_rule_dlg");
        assertNotNull(dialog);
        assertEquals("rules", dialog.ruleDescView.getText().toString());
        assertEquals(app.getString(R.string.novel_buy_free_ad_auth_dialog_btn), dialog.buyButton.getText().toString());
        dialog.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void promptOpensTheOfferAndItsBuyIsTheServers() throws Exception {
        // Signed out: nothing is asked of the server, no ad-free time.
        routes.balance(80);
        tapPromptAndBuy();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, routes.balance);
        assertEquals(0, routes.adFreeLeft);

        // Signed in: the server takes the price from the balance and gives the time.
        LoginState.loggedIn = true;
        tapPromptAndBuy();
        waitFor(() -> routes.adFreeLeft == 3600);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(30, routes.balance);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.novel_buy_success_msg_for_free_ad),
                ShadowToast.getTextOfLatestToast());

        // The balance no longer covers it: the server says "-1" and the pay page opens, no time given.
        tapPromptAndBuy();
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && NovelPayActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(30, routes.balance);
        assertEquals(3600, routes.adFreeLeft);
    }
}
