package app.novel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.HomeStartTest;
import app.novel.detail.PageJsObjectTest;
import app.reader.ReaderOpenBookTest;
import novel.ui.ReaderMenuManager;
import server.HomeRoutes;
import server.NovelServer;

/**
 * The guides the app starts show the first commit's view for their type, with texts from resources.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideViewsTest {
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        HomeRoutes.install(server);
    }

    @After
    public void tearDown() {
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void pageOfferShowsSignInButtonsAndItsCloseClaimsTheCoupon() throws Exception {
        server.put("coupon.image", server.getBaseUrl() + "/img/bonus.png");
        Object page = pageObject();
        PageJsObjectTest.call(page, "showNewUserBonus", "{\"is_gift\":false,\"img_url\":\"" + server.getBaseUrl()
                + "/img/offer.png\"}");
        NovelFloatGuideActivity offer = Robolectric.buildActivity(NovelFloatGuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NovelNewUserBonusView view = findView(offer.getWindow().getDecorView(), NovelNewUserBonusView.class);
        assertEquals(server.getBaseUrl() + "/img/offer.png", imageOf(view));
        assertTrue(view.guestFreeButton.isShown() && view.mianfeiButton.isShown());
        view.guestFreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReaderLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("novel_guest1dayfree", login.getStringExtra("LOGIN_SOURCE"));

        // Closing the offer claims the coupon; the server's answer shows the claimed offer.
        view.closeButton.performClick();
        assertTrue(offer.isFinishing());
        Intent started = waitForStarted();
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, started).setup().get();
        NovelNewUserBonusView claimed = findView(guide.getWindow().getDecorView(), NovelNewUserBonusView.class);
        assertEquals(server.getBaseUrl() + "/img/bonus.png", imageOf(claimed));
        // The claimed offer's close only closes the popup: no second claim is sent.
        claimed.closeButton.performClick();
        assertTrue(guide.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signingInFromThePageOfferClosesItAndShowsTheClaimedOffer() throws Exception {
        server.put("coupon.image", server.getBaseUrl() + "/img/bonus.png");
        PageJsObjectTest.call(pageObject(), "showNewUserBonus", "{\"is_gift\":false,\"img_url\":\"x\"}");
        NovelFloatGuideActivity offer = Robolectric.buildActivity(NovelFloatGuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NovelNewUserBonusView view = findView(offer.getWindow().getDecorView(), NovelNewUserBonusView.class);
        view.guestFreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReaderLoginActivity login = Robolectric.buildActivity(ReaderLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The host's account service signs the user in, and the sign-in page closes.
        auth.LoginState.loggedIn = true;
        try {
            login.finish();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(offer.isFinishing());
            assertTrue(!view.waitingLogin);
            NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, waitForStarted())
                    .setup().get();
            NovelNewUserBonusView claimed = findView(guide.getWindow().getDecorView(), NovelNewUserBonusView.class);
            assertEquals(server.getBaseUrl() + "/img/bonus.png", imageOf(claimed));
        } finally {
            auth.LoginState.loggedIn = false;
        }
    }

    @Test
    public void pageShelfPositionGuideShowsItsTextAndGoesToTheShelf() throws Exception {
        ((jsapi.NovelJsInterface) pageObject()).showShelfPositionGuide();
        Application app = RuntimeEnvironment.getApplication();
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = guide.getWindow().getDecorView();
        assertNotNull(HomeStartTest.findText(root, app.getString(R.string.novel_guide_shelf_position)));
        HomeStartTest.findText(root, app.getString(R.string.novel_guide_go_to_shelf)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(guide.isFinishing());
        assertEquals(NovelHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineGuideShowsItsTextFromResources() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderMenuManager.showOfflineGuide(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, started).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.novel_guide_disallow_offline), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void unknownOrEmptyGuideDataClosesTheGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "new_user_bonus");
        assertTrue(Robolectric.buildActivity(NovelFloatGuideActivity.class, intent).setup().get().isFinishing());
        intent.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
        intent.putExtra("extra", "{broken");
        assertTrue(Robolectric.buildActivity(NovelFloatGuideActivity.class, intent).setup().get().isFinishing());
        intent.putExtra("guide_type", "no_such_guide");
        assertTrue(Robolectric.buildActivity(NovelFloatGuideActivity.class, intent).setup().get().isFinishing());
    }

    /** The JavaScript object of the home's web page, cleared of the starts the launch made. */
    private static Object pageObject() {
        android.app.Activity home = HomeStartTest.startLauncher(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
    }

    private static String imageOf(NovelNewUserBonusView view) {
        return String.valueOf(((com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView)
                view.findViewById(R.id.novel_new_user_bonus_image)).requestedUri);
    }

    private static Intent waitForStarted() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no guide started", started);
        return started;
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
