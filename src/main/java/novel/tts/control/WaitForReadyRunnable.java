/*
 * Polls every 300 ms on its thread until voice has started or 3000 ms have passed since startTime,
 * then posts PostSyncRunnable to the main thread. For example, with startTime 1000 it stops
 * polling around 4000 even if voice never starts.
 */
package novel.tts.control;

import android.os.SystemClock;

import novel.reader.voice.VoiceReaderController;
import novel.shelf.NovelStatUtils;

public class WaitForReadyRunnable implements Runnable {
    public final long startTime;

    @Override
    public void run() {
        // startTime is compared against System.currentTimeMillis, so it must come from that same
        // clock.
        while (!VoiceReaderController.getInstance().voiceStarted && System.currentTimeMillis() - startTime < 3000L) {
            SystemClock.sleep(300L);
        }
        NovelStatUtils.postToMain(new PostSyncRunnable(this));
    }

    public WaitForReadyRunnable(TtsSession session, long startTime) {
        this.startTime = startTime;
    }
}
