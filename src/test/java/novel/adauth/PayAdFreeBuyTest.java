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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.chapter.VideoReward;
import app.reader.ReaderOpenBookTest;
import auth.FreeAdAuthHelper;
import auth.LoginState;
import core.FreeAdAuthManager;
import core.UserStateHolder;
import reward.RewardTextClickListener;
import server.NovelServer;
import server.PayRoutes;
import server.ShelfRoutes;
import app.reader.OpenReader;

/**
 * In a book opened from the shelf, the reader's ad-free prompt opens the ad-free offer with the
 * server's rules; its buy is made by the server from the balance (signed in only), after which the
 * offer shows the time left, and a balance that doesn't cover it goes to the pay page.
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
        // The ad-free entry the server sends with a book's state: rules shown in a dialog.
        ShelfRoutes.install(server);
        server.put("noadauth", new JSONObject().put("rule_mode", 1).put("rule_doc", "rules"));
    }

    @After
    public void tearDown() {
        LoginState.loggedIn = false;
        UserStateHolder.state.setNoAdAuth(null);
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    /** The reader's reward prompt is tapped; the offer it opens shows its buy and what it says, and its buy is tapped. */
    private BuyAuthDialog tapPromptAndBuy(int buyText, String buyDesc) throws Exception {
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
        assertEquals(app.getString(buyText), dialog.buyButton.getText().toString());
        assertEquals(buyDesc, dialog.buyDescView.getText().toString());
        dialog.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void promptOpensTheOfferAndItsBuyIsTheServers() throws Exception {
        OpenReader.open("adfree");
        ReaderOpenBookTest.waitFor(() -> FreeAdAuthManager.INSTANCE.authInfo != null);
        Application app = RuntimeEnvironment.getApplication();
        String noTimeLeft = app.getString(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
        // Signed out: nothing is asked of the server, no ad-free time.
        routes.balance(80);
        tapPromptAndBuy(R.string.novel_buy_free_ad_auth_dialog_btn, noTimeLeft);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, routes.balance);
        assertEquals(0, routes.adFreeLeft);

        // Signed in: the server takes the price from the balance and gives the time.
        LoginState.loggedIn = true;
        tapPromptAndBuy(R.string.novel_buy_free_ad_auth_dialog_btn, noTimeLeft);
        waitFor(() -> routes.adFreeLeft == 3600);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(30, routes.balance);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.novel_buy_success_msg_for_free_ad),
                ShadowToast.getTextOfLatestToast());

        // The app asks the book's state again: the offer shows the hour left and buys more.
        // The balance no longer covers it: the server says "-1" and the pay page opens, no time given.
        waitFor(FreeAdAuthHelper::hasRemainTime);
        tapPromptAndBuy(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy,
                app.getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1, "1小时0分钟"));
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && NovelPayActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(30, routes.balance);
        assertEquals(3600, routes.adFreeLeft);
    }
}
