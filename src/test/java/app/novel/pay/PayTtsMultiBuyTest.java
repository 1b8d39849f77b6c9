package app.novel.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.novel.model.BookInfo2;
import app.reader.ReaderOpenBookTest;
import bookstats.BookDetailStats;
import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceListenTest;
import download.DownloadManager;
import novel.download.list.ReaderOfflineReadTest;
import org.geometerplus.android.fbreader.FBReader;
import server.NovelServer;
import server.OfflineRoutes;
import server.PayRoutes;
import server.ReaderRoutes;
import app.reader.OpenReader;

/**
 * Listening reaches a chapter to pay for: the listen-mode pay popup opens for it. Its single page
 * shows the balance and the chapters left and buys the chapter from the balance; its multi page
 * lists the server's plans and, for one the balance doesn't cover, opens the recharge page with the
 * bean packs and the shortfall.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTtsMultiBuyTest {
    static final long GID = 6501L;
    private NovelServer server;
    private PayRoutes pay;

    @Before
    public void setUp() throws Exception {
        OpenReader.trackActivities();
        // on Wi-Fi listening asks nothing first
        OpenReader.network(ConnectivityManager.TYPE_WIFI);
        server = NovelServer.start();
        final ReaderRoutes routes = ReaderRoutes.install(server).book(GID, "One", "first text", "Two", "second text",
                "Three", "third text");
        routes.chapter(GID, 1).statusCode = 102;
        routes.chapter(GID, 2).statusCode = 102;
        // The book is read from the shelf and taken offline from the reader's menu; its paid chapters
        // are not in the download.
        OfflineRoutes.install(server).add(String.valueOf(GID), "Paid Book", 10)
                .chapter(String.valueOf(GID), routes.chapter(GID, 0).cid, "One", DownloadManager.OFFLINE_FREE, 0, "first text")
                .chapter(String.valueOf(GID), routes.chapter(GID, 1).cid, "Two", DownloadManager.OFFLINE_PAY, 10, "")
                .chapter(String.valueOf(GID), routes.chapter(GID, 2).cid, "Three", DownloadManager.OFFLINE_PAY, 10, "");
        // 10 beans a chapter, 2 paid chapters left.
        pay = PayRoutes.install(server).book(GID, 10, 2).product("p6", 600, "6");
        DownloadManager.removeDownload(String.valueOf(GID));
        FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), GID, "Paid Book");
        ReaderOpenBookTest.waitForPageText(reader, "first text");
        ReaderOfflineReadTest.downloadAllFromMenu(RuntimeEnvironment.getApplication(), reader);
        ReaderOpenBookTest.waitFor(() -> DownloadManager.isLegalChapter(String.valueOf(GID), routes.chapter(GID, 0).cid));
    }

    @After
    public void tearDown() {
        BookDetailStats.progressDialog = null;
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    /**
     * The book is read from the shelf, then its detail page opens the voice player; the player's
     * next button goes on to the paid chapter.
     */
    private PayContainerView listenIntoThePaidChapter() throws Exception {
        // the listen button takes a tap within 500 ms of the last (setUp's download) for a repeat
        Thread.sleep(600);
        NovelVoicePlayerActivity player = VoiceListenTest.listenFromDetail(String.valueOf(GID), "Paid Book");
        ReaderOpenBookTest.waitFor(() -> ReaderSession.getInstance().isPlaying());
        player.playerView.nextView.performClick();
        ReaderOpenBookTest.waitFor(() -> BookDetailStats.progressDialog != null
                && BookDetailStats.progressDialog.isShowing());
        return ((PayPopupController) BookDetailStats.progressDialog).rechargeDlgCv;
    }

    @Test
    public void singlePageBuysTheChapter() throws Exception {
        pay.balance(25);
        final PayContainerView container = listenIntoThePaidChapter();
        ReaderOpenBookTest.waitFor(() -> PayContainerView.getBeanCount(container) == 25);
        container.buyTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaySingleView single = PayContainerView.getSingleView(container);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(single.getContext().getString(R.string.novel_tts_pay_balance, 25, 2), single.countView.getText().toString());
        single.buyButton.performClick();
        ReaderOpenBookTest.waitFor(() -> !BookDetailStats.progressDialog.isShowing());
        assertEquals(15, pay.balance);
    }

    @Test
    public void multiPageShortOfBeansOpensTheRecharge() throws Exception {
        pay.balance(5);
        PayContainerView container = listenIntoThePaidChapter();
        container.multiTextView.performClick();
        final PayMultiView multi = PayContainerView.getMultiView(container);
        assertEquals(View.VISIBLE, multi.getVisibility());
        ReaderOpenBookTest.waitFor(() -> PayMultiView.getPlanInfo(multi) != null);
        assertEquals("剩余2章", multi.tabs[0].getText().toString());
        assertEquals(multi.getContext().getString(R.string.novel_tts_pay_recharge_and_buy),
                PayMultiView.getBuyButton(multi).getText().toString());
        PayMultiView.getBuyButton(multi).performClick();
        ReaderOpenBookTest.waitFor(() -> PayMultiView.getPreviewPanel(multi).halfBuyInfo != null);
        View recharge = PayMultiView.getPreviewPanel(multi).halfBuyView;
        assertEquals(View.VISIBLE, recharge.getVisibility());
        assertEquals("还差15书豆", PayMultiView.getPreviewPanel(multi).halfBuyBottomText.getText().toString());
        assertEquals("600书豆", PayMultiView.getPreviewPanel(multi).halfBuyCell0Text.getText().toString());
        assertEquals(5, pay.balance);
    }
}
