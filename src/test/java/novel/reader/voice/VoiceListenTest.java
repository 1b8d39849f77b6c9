package novel.reader.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.reader.ReaderOpenBookTest.waitFor;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;
import download.DownloadManager;
import sdk.sdk.common.download.NovelDownloadHub;
import server.NovelServer;
import server.OfflineRoutes;
import app.reader.OpenReader;

/**
 * Listening to a downloaded book from the detail page's listen button: the player opens, the
 * engine reads the first chapter aloud, the play button pauses and resumes it, next reads the next
 * chapter, and a speed picked in the speed menu is kept and read on at.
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
        HeldSpeech.spoken.clear();
        server = NovelServer.start();
        OfflineRoutes.install(server).add(GID, "听书之书", 10)
                .chapter(GID, "200001", "第一章", DownloadManager.OFFLINE_FREE, 0, "第一章的正文")
                .chapter(GID, "200002", "第二章", DownloadManager.OFFLINE_FREE, 0, "第二章的正文");
        // The book was taken offline.
        DownloadManager.removeDownload(GID);
        ContentValues values = new ContentValues();
        values.put("gid", Long.parseLong(GID));
        values.put("key_download_id", -1L);
        values.put("key_download_from", 2);
        NovelDownloadHub.get(RuntimeEnvironment.getApplication()).download(values);
        waitFor(() -> DownloadManager.isLegalChapter(GID, "200002"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String lastSpoken() {
        return HeldSpeech.spoken.isEmpty() ? null : HeldSpeech.spoken.get(HeldSpeech.spoken.size() - 1);
    }

    /** The book's detail page (a book on the shelf), whose listen button opens the voice player. */
    public static NovelVoicePlayerActivity listenFromDetail(String gid, String name) {
        DiscoveryNovelDetailActivity detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class).setup().get();
        BookShelfItem item = new BookShelfItem();
        item.shelfAction = new BookInfo2();
        item.shelfAction.type = "2";
        item.removeAdAction = new BookInfo2();
        item.removeAdAction.gid = gid;
        item.removeAdAction.bookName = name;
        item.removeAdAction.ext = "{\"fromaction\":\"detail\"}";
        detail.showBookShelfItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        detail.buttonBar.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the voice player did not open", started);
        return Robolectric.buildActivity(NovelVoicePlayerActivity.class, started).setup().get();
    }

    @Test
    public void detailListenReadsPausesGoesOnAndKeepsTheSpeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final NovelVoicePlayerActivity player = listenFromDetail(GID, "听书之书");

        // The engine reads the first chapter, as downloaded, and the player shows it plays.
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

        // The speed menu the engine asks the host for: 1.5x is read on at and kept.
        NovelCoreReaderManagerCallbackImpl host = new NovelCoreReaderManagerCallbackImpl(app);
        SpeedMenuView speed = (SpeedMenuView) host.createTipView("GET_TTS_SPEED_MENU_VIEW", null);
        assertEquals(2, speed.selectedIndex);
        int spokenAtSpeed = HeldSpeech.spoken.size();
        ((TextView) speed.getChildAt(4)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(spokenAtSpeed + 1, HeldSpeech.spoken.size());
        assertEquals(4, ((SpeedMenuView) host.createTipView("GET_TTS_SPEED_MENU_VIEW", null)).selectedIndex);
    }
}
