/*
 * Main-thread follow-up to WaitForReadyRunnable that waits 200 ms and then calls hideMainMenu and
 * gotoPosition on the voice reader.
 */
package novel.tts.control;

import android.os.SystemClock;

import novel.reader.voice.VoiceReaderController;

public class PostSyncRunnable implements Runnable {
    public PostSyncRunnable(WaitForReadyRunnable runnable) {
    }

    @Override
    public void run() {
        SystemClock.sleep(200L);
        VoiceReaderController.getInstance().hideMainMenu();
        VoiceReaderController.getInstance().gotoPosition();
    }
}
