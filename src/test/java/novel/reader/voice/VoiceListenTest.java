package novel.reader.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import app.HomeStartTest;
import app.novel.tts.TtsGuide;
import jsapi.NovelJsInterface;
import net.NetworkUtils;
import server.DetailRoutes;
import server.NovelServer;
import server.ReaderRoutes;
import session.SessionState;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;

/**
 * Listening to an online book (not downloaded) from the detail page's listen button: the player opens, the
 * engine reads the first chapter aloud, the play button pauses and resumes it, next reads the next
 * chapter; in the reader, a speed picked in the read-aloud menu's speed menu is kept and read on at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceListenTest.HeldSpeech.class)
public class VoiceListenTest {
    private static final String GID = "7001";

    /** A device synthesizer that finishes an utterance only when told to. */
    @Implements(TextToSpeech.class)
    public static class HeldSpeech extends ShadowTextToSpeech {
        static final List<String> spoken = new ArrayList<>();

        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, final String utteranceId) {
            super.stop();
            spoken.add(text.toString());
            final UtteranceProgressListener listener = getUtteranceProgressListener();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(utteranceId);
                }
            });
            return TextToSpeech.SUCCESS;
        }
    }

    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        OpenReader.trackActivities();
        // on Wi-Fi listening asks nothing first
        OpenReader.network(ConnectivityManager.TYPE_WIFI);
        HeldSpeech.spoken.clear();
        server = NovelServer.start();
        ReaderRoutes.install(server).book(Long.parseLong(GID), "第一章", "第一章的正文", "第二章", "第二章的正文");
    }

    @After
    public void tearDown() {
        // the reading session the listening started ends with the test
        if (SessionState.current != null) {
            SessionState.current.release();
        }
        server.stop();
        ReaderOpenBookTest.closeShelf();
    }

    private static String lastSpoken() {
        return HeldSpeech.spoken.isEmpty() ? null : HeldSpeech.spoken.get(HeldSpeech.spoken.size() - 1);
    }

    /**
     * From the launcher, the home page opens the book's detail page (from the server's detail data),
     * whose listen button opens the voice player.
     */
    public static NovelVoicePlayerActivity listenFromDetail(String gid, String name) throws Exception {
        NovelServer.get().put("book:" + gid, new JSONObject().put("name", name).put("read_text", "阅读").put("listen_text", "听书"));
        DiscoveryNovelDetailActivity detail = openDetail(gid, name);
        detail.buttonBar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the voice player did not open", started);
        return Robolectric.buildActivity(NovelVoicePlayerActivity.class, started).setup().get();
    }

    /** From the launcher, the home page opens the book's detail page, laid out with the server's detail data. */
    public static DiscoveryNovelDetailActivity openDetail(String gid, String name) throws Exception {
        return openDetailPage(gid, name).get();
    }

    public static ActivityController<DiscoveryNovelDetailActivity> openDetailPage(String gid, String name) throws Exception {
        DetailRoutes.install(NovelServer.get());
        Activity home = HomeStartTest.startLauncher(null);
        NovelJsInterface page = (NovelJsInterface) shadowOf(HomeStartTest.visibleWebView(home.getWindow().getDecorView()))
                .getJavascriptInterface("Bdbox_android_novel");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        page.openSubPage(new JSONObject().put("url", NetworkUtils.getNovelApiUrl() + "&type=detail").put("method", "post")
                .put("args", "data={\"gid\":\"" + gid + "\"}").put("title", name).put("needParams", "1").put("pagetype", "1").toString());
        final ActivityController<DiscoveryNovelDetailActivity> detail = Robolectric.buildActivity(
                DiscoveryNovelDetailActivity.class, app.getNextStartedActivity()).setup();
        waitFor("the detail page's buttons", () -> detail.get().buttonBar.getChildCount() > 1);
        return detail;
    }

    @Test
    public void onAMobileNetworkListeningAsksTheToneQualityFirst() throws Exception {
        OpenReader.network(ConnectivityManager.TYPE_MOBILE);
        Application app = RuntimeEnvironment.getApplication();
        listenFromDetail(GID, "听书之书");

        // The question comes before the reading.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelFloatGuideActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(TtsGuide.guideMobileNetworkId, asked.getStringExtra("guide_type"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HeldSpeech.spoken.isEmpty());

        // The standard quality is kept and, once the question has closed, the first chapter is read.
        ActivityController<NovelFloatGuideActivity> guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, asked).setup();
        View root = guide.get().getWindow().getDecorView();
        assertNotNull(HomeStartTest.findText(root, app.getString(R.string.novel_guide_tts_mobile_network)));
        HomeStartTest.findText(root, app.getString(R.string.novel_guide_tts_standard_quality)).performClick();
        assertTrue(guide.get().isFinishing());
        guide.pause().stop().destroy();
        SharedPreferences prefs = app.getSharedPreferences("NOVEL_SP_GLOBAL_TTS", Context.MODE_PRIVATE);
        assertTrue(prefs.contains("key_mobile_network_default_tone_quality"));
        assertFalse(prefs.getBoolean("key_mobile_network_default_tone_quality", true));
        waitFor("the first chapter read", () -> "第一章的正文\r\n".equals(lastSpoken()));
    }

    @Test
    public void detailListenReadsPausesGoesOnAndKeepsTheSpeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final NovelVoicePlayerActivity player = listenFromDetail(GID, "听书之书");

        // The engine reads the first chapter, as the server has it, and the player shows it plays.
        waitFor(() -> ReaderSession.getInstance().isPlaying());
        assertEquals("第一章的正文\r\n", lastSpoken());
        assertEquals(app.getString(R.string.novel_voice_player_pause), player.playerView.stateView.getText().toString());

        // Pause stops the voice; play goes on with the chapter.
        player.playerView.stateView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ReaderSession.getInstance().isPlaying());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
        assertEquals(app.getString(R.string.novel_voice_player_play), player.playerView.stateView.getText().toString());
        int spokenBefore = HeldSpeech.spoken.size();
        player.playerView.stateView.performClick();
        waitFor(() -> ReaderSession.getInstance().isPlaying() && HeldSpeech.spoken.size() > spokenBefore);
        assertEquals("第一章的正文\r\n", lastSpoken());

        // Next reads the next chapter.
        player.playerView.nextView.performClick();
        waitFor(() -> "第二章的正文\r\n".equals(lastSpoken()) && ReaderSession.getInstance().isPlaying());

        // In the reader, the read-aloud menu's speed button lays the host's speed menu over the page:
        // 1.5x is read on at and kept.
        FBReader reader = OpenReader.open("speed").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        waitFor(() -> lastSpoken().startsWith("Chapter 1 text"));
        OpenReader.tap(reader, R.id.speech_speed);
        shadowOf(Looper.getMainLooper()).idle();
        SpeedMenuView speed = (SpeedMenuView) reader.speedMenu;
        assertTrue(speed.isShown());
        assertEquals(2, speed.selectedIndex);
        int spokenAtSpeed = HeldSpeech.spoken.size();
        ((TextView) speed.getChildAt(4)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(spokenAtSpeed + 1, HeldSpeech.spoken.size());
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        OpenReader.tap(reader, R.id.speech_speed);
        assertEquals(4, ((SpeedMenuView) reader.speedMenu).selectedIndex);
    }
}
