package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.novel.pay2.PayController;
import app.novel.pay2.PayPreviewCallback2;
import app.novel.pay2.PayPreviewPanel;
import app.shelf.DbManager;
import server.NovelServer;
import server.PayRoutes;
import server.ReaderRoutes;

/**
 * In the reader, on chapters the server prices: buying one takes its price, the chapter shows its
 * text and the next page turn goes on; a balance too low opens the recharge page with the shortfall, the pack that covers
 * it chosen; a buy the server refuses says it failed; buy-more lists the server's
 * plans and buying one takes that plan's price; with auto-buy chosen the next paid chapter is bought
 * as the page turns into it, and one the balance no longer covers says so; the price details list the chapter's price; a chapter
 * for signed-in readers asks to sign in; a locked chapter's seven-days-free offer shows, and signing in
 * from it loads the chapter again.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChapterBuyTest {
    static final long GID = 6401L;
    NovelServer server;
    PayRoutes pay;
    FBReader reader;

    @After
    public void tearDown() {
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    /** Turns the page into the chapter with the index and waits for its pay panel. */
    private static PayPreviewManager turnToPaywall(final FBReader reader, final int chapter) throws Exception {
        for (int i = 0; i < 20 && reader.reader.pageView.state.chapterIndex < chapter; i++) {
            OpenReader.tap(reader.widget, 800, 800);
            ReaderOpenBookTest.drawn(reader.widget);
        }
        ReaderOpenBookTest.waitFor(() -> {
            ReaderOpenBookTest.drawn(reader.widget);
            return reader.reader.pageView.state.chapterIndex == chapter && reader.widget.payChapter == chapter
                    && reader.widget.getPayPreviewController().isShowing()
                    && reader.widget.getPayPreviewController().view.isShown();
        });
        // The pay preview the host made for the chapter, as the pay flow reports to it.
        return ((PayPreviewCallback2) PayController.getInstance().resultListener).previewManager;
    }

    /** A book whose second chapter the server prices at 10 beans, opened from the shelf at that chapter. */
    private PayPreviewManager openAtPaidChapter(int balance) throws Exception {
        server = NovelServer.start();
        ReaderRoutes routes = ReaderRoutes.install(server).book(GID, "One", "first text",
                "Two", "second preview\nsecond rest", "Three", "third text");
        routes.chapter(GID, 1).statusCode = 102;
        // 10 beans a chapter, 30 paid chapters left; a pack of 600 beans to recharge with.
        pay = PayRoutes.install(server).book(GID, 10, 30).balance(balance).product("p6", 600, "6");
        reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        return turnToPaywall(reader, 1);
    }

    @Test
    public void buyOneAndRechargeWhenShort() throws Exception {
        PayPreviewManager paywall = openAtPaidChapter(15);

        // Buy-more lists the server's plans; 15 beans don't cover the first, so choosing it opens
        // the recharge page with the packs and the shortfall.
        assertEquals(reader.getString(R.string.novel_pay_preview_buy_more), paywall.mAutoBuyMoreText.getText().toString());
        paywall.mAutoBuyMoreContainer.performClick();
        final PayPreviewPanel more = paywall.mDialog;
        ReaderOpenBookTest.waitFor(() -> more.chapterPayInfo != null);
        assertEquals("后10章", more.mutiCell0Text.getText().toString());
        assertEquals("剩余30章", more.mutiCell1Text.getText().toString());
        more.mutiCell0.performClick();
        more.mutiSubmitButton.performClick();
        ReaderOpenBookTest.waitFor(() -> more.halfBuyInfo != null);
        assertEquals(View.VISIBLE, more.halfBuyView.getVisibility());
        assertEquals("还差85书豆", more.halfBuyBottomText.getText().toString());
        assertEquals("600书豆", more.halfBuyCell0Text.getText().toString());
        assertEquals(15, pay.balance);
        more.popup.dismissSuper();

        // The balance covers one chapter: bought at once, and the chapter shows its text.
        assertEquals(reader.getString(R.string.novel_pay_preview_chapter_pay), paywall.mPaySubmit.getText().toString());
        paywall.mPaySubmit.performClick();
        ReaderOpenBookTest.waitFor(() -> pay.balance == 5);
        ReaderOpenBookTest.waitForPageText(reader, "second rest");
        // Bought: its pay view is taken down and the page turns on into the next chapter.
        ReaderOpenBookTest.waitFor(() -> !reader.widget.getPayPreviewController().isShowing());
        OpenReader.tap(reader.widget, 800, 800);
        ReaderOpenBookTest.waitForPageText(reader, "third text");
    }

    @Test
    public void aBookOpenedFromALinkIsBoughtAndItsChapterShows() throws Exception {
        server = NovelServer.start();
        ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second preview\nsecond rest")
                .chapter(GID, 1).statusCode = 102;
        pay = PayRoutes.install(server).book(GID, 10, 30).balance(15);
        // not on the shelf: the bought book has no shelf row yet
        reader = ReaderOpenBookTest.openFromLink(GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        PayPreviewManager paywall = turnToPaywall(reader, 1);
        assertNull(DbManager.getInstance().getOnlineBook(GID));

        paywall.mPaySubmit.performClick();
        ReaderOpenBookTest.waitFor(() -> pay.balance == 5);
        ReaderOpenBookTest.waitForPageText(reader, "second rest");
    }

    @Test
    public void rechargeChoosesThePackThatCoversTheShortfall() throws Exception {
        server = NovelServer.start();
        ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second preview\nsecond rest")
                .chapter(GID, 1).statusCode = 102;
        // The first pack, the server's default, is short of what the 30 chapters left need.
        pay = PayRoutes.install(server).book(GID, 10, 30).balance(15).product("p1", 100, "1").product("p6", 600, "6");
        reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        PayPreviewManager paywall = turnToPaywall(reader, 1);
        paywall.mAutoBuyMoreContainer.performClick();
        final PayPreviewPanel more = paywall.mDialog;
        ReaderOpenBookTest.waitFor(() -> more.chapterPayInfo != null);
        more.mutiCell1.performClick();
        more.mutiSubmitButton.performClick();
        ReaderOpenBookTest.waitFor(() -> more.halfBuyInfo != null);
        assertEquals("还差285书豆", more.halfBuyBottomText.getText().toString());
        assertEquals("600书豆", more.selectedOption.desc);
    }

    @Test
    public void buyMorePlanTakesItsPrice() throws Exception {
        PayPreviewManager paywall = openAtPaidChapter(205);
        paywall.mAutoBuyMoreContainer.performClick();
        final PayPreviewPanel more = paywall.mDialog;
        ReaderOpenBookTest.waitFor(() -> more.chapterPayInfo != null);
        more.mutiCell0.performClick();
        more.mutiSubmitButton.performClick();
        ReaderOpenBookTest.waitFor(() -> pay.balance == 105);
        ReaderOpenBookTest.waitForPageText(reader, "second rest");
    }

    /** Buys the second of three paid chapters with auto-buy chosen, then turns the page into the third. */
    private void autoBuyThenTurnToTheNextChapter(int balance) throws Exception {
        server = NovelServer.start();
        ReaderRoutes routes = ReaderRoutes.install(server).book(GID, "One", "first text",
                "Two", "second preview\nsecond rest", "Three", "third preview\nthird rest");
        routes.chapter(GID, 1).statusCode = 102;
        routes.chapter(GID, 2).statusCode = 102;
        pay = PayRoutes.install(server).book(GID, 10, 30).balance(balance);
        reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        PayPreviewManager paywall = turnToPaywall(reader, 1);
        paywall.mAutoBuyContainer.performClick();
        paywall.mPaySubmit.performClick();
        ReaderOpenBookTest.waitForPageText(reader, "second rest");
        ReaderOpenBookTest.waitFor(() -> !reader.widget.getPayPreviewController().isShowing());
        OpenReader.tap(reader.widget, 800, 800);
    }

    @Test
    public void autoBuyBuysTheNextChapterAsThePageTurnsIntoIt() throws Exception {
        autoBuyThenTurnToTheNextChapter(100);
        ReaderOpenBookTest.waitForPageText(reader, "third rest");
        assertEquals(80, pay.balance);
    }

    @Test
    public void autoBuyTheBalanceNoLongerCoversSaysItFailed() throws Exception {
        // The balance covers the chapter bought from the panel, not the next one.
        autoBuyThenTurnToTheNextChapter(10);
        final String failed = reader.getString(R.string.novel_pay_autopay_failed);
        ReaderOpenBookTest.waitFor("the auto-buy failure toast", () -> {
            ReaderOpenBookTest.drawn(reader.widget);
            return failed.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void aBuyTheServerRefusesSaysItFailed() throws Exception {
        PayPreviewManager paywall = openAtPaidChapter(15);
        // The beans were spent elsewhere after the panel showed: the server refuses the buy.
        pay.balance = 0;
        paywall.mPaySubmit.performClick();
        final String failed = reader.getString(R.string.novel_pay_preview_buy_failed);
        ReaderOpenBookTest.waitFor("the failure toast", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void priceDetailsListTheChaptersPrice() throws Exception {
        PayPreviewManager paywall = openAtPaidChapter(15);
        assertEquals(reader.getString(R.string.novel_pay_preview_coupon_detail), paywall.mCouponDetailTip.getText().toString());
        paywall.mCouponDetailTip.performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View details = popup.getContentView().findViewById(R.id.discount_info_view);
        assertEquals(true, details.isShown());
        assertEquals("本章价格", ((android.widget.TextView) details.findViewById(R.id.discount_line0_desc)).getText().toString());
        assertEquals("10书豆", ((android.widget.TextView) details.findViewById(R.id.discount_sum_bean)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.discount_line1_desc).getVisibility());
    }

    @Test
    public void signedOutChapterShowsTheSignInBlock() throws Exception {
        server = NovelServer.start();
        ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second preview\nsecond rest")
                .chapter(GID, 1).statusCode = 200;
        reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        PayPreviewManager paywall = turnToPaywall(reader, 1);
        assertEquals(View.GONE, paywall.mPayPreviewRoot.getVisibility());
        assertEquals(reader.getString(R.string.novel_pay_preview_login_tip), paywall.mLoginTip.getText().toString());
        android.widget.TextView signIn = paywall.getView().findViewById(R.id.btn_novel_pay_login);
        assertEquals(reader.getString(R.string.novel_pay_preview_login), signIn.getText().toString());
        signIn.performClick();
        android.content.Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        ReaderLoginActivity page = org.robolectric.Robolectric.buildActivity(ReaderLoginActivity.class, login).setup().get();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals(page.getString(R.string.novel_login_signed_out),
                ((android.widget.TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void sevenDaysFreeOfferShowsAndItsSignInReloadsTheChapter() throws Exception {
        server = NovelServer.start();
        ReaderRoutes routes = ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second preview\nsecond rest");
        ReaderRoutes.Chapter locked = routes.chapter(GID, 1);
        locked.statusCode = 200;
        locked.sevenDaysFreeInfo = new org.json.JSONObject().put("is_7days_free", true).put("title", "7 days free")
                .put("desc", "Sign in to read free").put("button_doc", "Claim");
        reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        PayPreviewManager paywall = turnToPaywall(reader, 1);
        com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager offer = paywall.mBonusPreviewManager;
        assertEquals(true, offer.rootView.isShown());
        assertEquals(View.GONE, paywall.mLoginRoot.getVisibility());
        assertEquals("7 days free", offer.subTitleView.getText().toString());
        assertEquals("Claim", offer.reclaimButton.getText().toString());
        offer.reclaimButton.performClick();
        ReaderLoginActivity login = org.robolectric.Robolectric.buildActivity(ReaderLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        final int asked = java.util.Collections.frequency(routes.askedCids, locked.cid);
        // The host's account service signs the user in, and the sign-in page closes.
        auth.LoginState.loggedIn = true;
        try {
            login.finish();
            ReaderOpenBookTest.waitFor(() -> {
                ReaderOpenBookTest.drawn(reader.widget);
                return java.util.Collections.frequency(routes.askedCids, locked.cid) > asked;
            });
        } finally {
            auth.LoginState.loggedIn = false;
        }
    }
}
