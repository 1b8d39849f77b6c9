package novel.tts.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;
import static app.HomeStartTest.findText;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import app.reader.control.TtsSettings;
import novel.reader.voice.VoiceListenTest;
import server.AdRoutes;
import session.SessionState;
import server.NovelServer;
import server.ReaderRoutes;
import tts.TtsStats;
import ttsad.RewardVideoStarter;

/**
 * Listening from the reader's menu: the engine reads the book on and the page follows it; a chapter whose listening needs
 * a reward video first stops the reading and opens the reward video's dialog, whose confirm opens
 * the server's reward video; once it was watched, its toast shows and the chapter is read. A chapter for the cast of
 * voices is read by them while their free time lasts; then their offer's video, watched to its end,
 * has them read on for the reward's time.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenRewardVideoTest {

    @Before
    public void setUp() {
        OpenReader.trackActivities();
        // on Wi-Fi listening asks nothing first
        OpenReader.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // The reader's session ends with the test, and its book leaves the shelf.
        if (SessionState.current != null) {
            SessionState.current.release();
        }
        // The cast's time and timer belong to this test's reader.
        if (TtsSettings.instance != null) {
            TtsSettings.instance.cancelTimer();
            TtsSettings.instance = null;
        }
        ReaderOpenBookTest.closeShelf();
        if (NovelServer.get() != null) {
            NovelServer.get().stop();
        }
    }

    @Test
    public void thePageFollowsTheReadingAloud() throws Exception {
        FBReader reader = OpenReader.open("listenpage").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        waitFor("the third chapter read aloud", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && String.valueOf(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()).startsWith("Chapter 3 text"));
        // Reading aloud stops from the read-aloud menu: the page shows the chapter read last.
        OpenReader.tap(reader, R.id.speech_exit);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reader.reader.isVoiceActive());
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 3 text");
        assertEquals(2, reader.reader.getCurrentChapterIndex());
    }

    @Test
    public void aChapterNeedingARewardVideoIsReadAfterTheVideo() throws Exception {
        FBReader reader = OpenReader.open("listenreward").get();
        NovelServer server = NovelServer.get();
        ReaderRoutes routes = server.get("reader.routes");
        long gid = OpenReader.gid("listenreward");
        // The third chapter is listened to for free only after a reward video (30 minutes).
        routes.chapter(gid, 2).ttsRewardInfo = new JSONObject().put("title", "看视频免费听")
                .put("content", "看完视频免费听书30分钟").put("reward_num", "1800");
        AdRoutes.install(server).rewardVideo("9", "Reward video", server.getBaseUrl() + "/video/9.mp4");

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        final ShadowTextToSpeech[] speech = new ShadowTextToSpeech[1];
        waitFor("the reader's chapters are read aloud", () -> {
            speech[0] = ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null
                    : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            return speech[0] != null && speech[0].getSpokenTextList().size() >= 2
                    && speech[0].getSpokenTextList().get(1).startsWith("Chapter 2 text");
        });
        assertTrue(speech[0].getSpokenTextList().get(0).startsWith("Chapter 1 text"));

        Intent dialog = started(NovelFloatGuideActivity.class);
        assertEquals("show_tts_jili_dialog", dialog.getStringExtra("guide_type"));
        // The third chapter is not read until the video was watched.
        assertEquals(2, speech[0].getSpokenTextList().size());

        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, dialog).setup().get();
        View root = guide.getWindow().getDecorView();
        // The dialog tells the chapter's offer, that of the chapter the page moved on to.
        assertNotNull(findText(root, "看完视频免费听书30分钟"));
        findText(root, guide.getString(R.string.novel_guide_watch_video)).performClick();

        // The server's reward video opens the video screen; watched to its end, the third chapter is read.
        NovelAdJiliVideoActivity screen = Robolectric.buildActivity(NovelAdJiliVideoActivity.class,
                started(NovelAdJiliVideoActivity.class)).setup().get();
        assertEquals("Reward video", screen.rewardAd.title);
        screen.onVideoCompleted();
        screen.finish();
        // The video's end is told by a toast, and a second later the reading goes on.
        waitFor("the video's toast", () -> "观看视频完成，开始朗读本章".equals(ShadowToast.getTextOfLatestToast()));
        idleSeconds(1);
        waitFor("the third chapter read after the video", () -> speech[0].getSpokenTextList().size() >= 3
                && speech[0].getSpokenTextList().get(2).startsWith("Chapter 3 text"));
    }

    @Test
    @Config(shadows = VoiceListenTest.HeldSpeech.class)
    public void castOfVoicesReadsForTheirFreeTimeThenForTheRewardVideosTime() throws Exception {
        FBReader reader = OpenReader.open("listenroles").get();
        NovelServer server = NovelServer.get();
        ReaderRoutes routes = server.get("reader.routes");
        // The first chapter is read with a cast of voices, free for 5 seconds a day; a video grants 10 minutes.
        routes.chapter(OpenReader.gid("listenroles"), 0).ttsMultiRolesInfo = new JSONObject().put("support_multiroles", "1")
                .put("free_num", "5").put("reward_num", "600");
        AdRoutes.install(server).rewardVideo("8", "Voices video", server.getBaseUrl() + "/video/8.mp4");

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        waitFor("the cast reads the chapter", () -> "on_AIrole".equals(TtsStats.getInstance().getToneSelectedInfo()));
        TtsSettings settings = TtsSettings.getInstance();
        // Their free time counts down as they read; used up, their offer shows and the plain voice reads on.
        idleSeconds(2);
        assertEquals(3, settings.getRemainingTime(true));
        idleSeconds(3);
        assertEquals(0, settings.getRemainingTime(true));
        Intent offer = started(NovelFloatGuideActivity.class);
        assertEquals("show_tts_multi_roles_dialog", offer.getStringExtra("guide_type"));
        assertTrue(offer.getBooleanExtra("canShowRewardAd", false));
        assertEquals("on_select_man", TtsStats.getInstance().getToneSelectedInfo());
        NovelFloatGuideActivity guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, offer).setup().get();
        View root = guide.getWindow().getDecorView();
        assertNotNull(findText(root, guide.getString(R.string.novel_guide_tts_multi_roles)));
        findText(root, guide.getString(R.string.novel_guide_watch_video)).performClick();

        // The offer's video, watched to its end, has the cast read on for the reward's 10 minutes.
        Intent video = started(NovelAdJiliVideoActivity.class);
        assertEquals(RewardVideoStarter.SOURCE_TTS_MULTI_ROLES, video.getIntExtra("source_invoke_encourage_video", 0));
        NovelAdJiliVideoActivity screen = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, video).setup().get();
        assertEquals("Voices video", screen.rewardAd.title);
        screen.onVideoCompleted();
        screen.finish();
        waitFor("the cast reads on", () -> "on_AIrole".equals(TtsStats.getInstance().getToneSelectedInfo()));
        idleSeconds(60);
        assertEquals(540, settings.getRemainingTime(false));
        assertEquals("on_AIrole", TtsStats.getInstance().getToneSelectedInfo());
        // Once the reward's time is used up too, the offer shows without a video.
        idleSeconds(540);
        assertEquals("on_select_man", TtsStats.getInstance().getToneSelectedInfo());
        assertFalse(started(NovelFloatGuideActivity.class).getBooleanExtra("canShowRewardAd", true));
    }

    /** Lets the given seconds pass on the main thread. */
    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next activity the app started of this class, waited for. */
    private static Intent started(Class<?> activity) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(activity.getSimpleName() + " started", () -> {
            found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (found[0] != null && !activity.getName().equals(found[0].getComponent().getClassName())) {
                found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return found[0] != null;
        });
        return found[0];
    }
}
