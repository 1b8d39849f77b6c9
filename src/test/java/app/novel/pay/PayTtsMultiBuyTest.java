package app.novel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.ChapterInfo;
import server.NovelServer;
import server.PayRoutes;

/**
 * The listen-mode pay popup's multi-chapter page: it asks the server for the book's plans, and a
 * plan or a typed count is bought directly only when the bean balance covers it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTtsMultiBuyTest {
    private NovelServer server;
    private PayMultiView multi;
    private PayContainerView container;
    private PayRoutes routes;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        // 10 beans a chapter, 30 chapters left, 100 beans on the account.
        routes = PayRoutes.install(server).book(9001L, 10, 30).balance(100);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayPopupController controller = new PayPopupController(activity);
        PayMenuPopupWindow window = new PayMenuPopupWindow(controller, activity.findViewById(android.R.id.content));
        container = (PayContainerView) window.getContentView().findViewById(R.id.tts_pay_pcv_container);
        multi = PayContainerView.getMultiView(container);
        // The chapter being read aloud, as the reader hands it to the page.
        multi.chapterInfo = new ChapterInfo("77", "第77章", "", "{\"cid\":\"77\"}");
        multi.chapterId = 9001L;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the server", done.call());
    }

    @Test
    public void plansFromServerAndTypedCountFollowTheBalance() throws Exception {
        // "多章购买" on the first page opens the multi page, which asks for the plans.
        container.multiTextView.performClick();
        assertEquals(View.VISIBLE, multi.getVisibility());
        waitFor(() -> PayMultiView.getPlanInfo(multi) != null && multi.tabs[0].getText().length() > 0);

        assertEquals("后10章", multi.tabs[0].getText().toString());
        assertEquals("剩余30章", multi.tabs[1].getText().toString());
        // 10 chapters cost 100 beans: covered, bought directly.
        assertEquals(activity.getString(R.string.novel_pay_preview_muti_chapter_buy_submit), PayMultiView.getBuyButton(multi).getText().toString());
        // All 30 cost 300 beans: only through a recharge.
        PayMultiView.getTabOneView(multi).performClick();
        assertEquals(activity.getString(R.string.novel_tts_pay_recharge_and_buy), PayMultiView.getBuyButton(multi).getText().toString());

        // A typed count past the chapters left is clamped to them and quoted by the server.
        multi.inputView.setText("45");
        assertEquals("30", multi.inputView.getText().toString());
        assertEquals(30, PayMultiView.getSelectedCount(multi));
        assertFalse(PayMultiView.getBuyButton(multi).isEnabled());
        waitFor(() -> PayMultiView.getCurrentPlan(multi) != null);
        assertTrue(PayMultiView.getBuyButton(multi).isEnabled());
        assertEquals(200, PayMultiView.getCurrentPlan(multi).balanceCount);
        assertEquals(activity.getString(R.string.novel_tts_pay_recharge_and_buy), PayMultiView.getBuyButton(multi).getText().toString());

        // A count of 0 is refused.
        multi.inputView.setText("0");
        assertEquals("", multi.inputView.getText().toString());
        assertEquals(0, PayMultiView.getSelectedCount(multi));
        assertFalse(PayMultiView.getBuyButton(multi).isEnabled());

        // The covered plan is bought at once: the server takes its 100 beans.
        PayMultiView.getTabAllView(multi).performClick();
        PayMultiView.getBuyButton(multi).performClick();
        waitFor(() -> routes.balance == 0);
        assertEquals(20, routes.books.get(9001L)[1]);
    }
}
