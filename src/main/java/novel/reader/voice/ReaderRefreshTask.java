/*
 * Main-thread teardown of voice mode. It clears the controller's started flag, deactivates the
 * player manager, resets reader state, and records voice as off for the session book.
 */
package novel.reader.voice;

import app.book.BookInfo;
import bookstats.BookDetailStats;
import reader.ReaderStateHelper;
import voiceplayer.VoicePlayerManager;

public class ReaderRefreshTask implements Runnable {
    public final VoiceReaderController controller;

    public ReaderRefreshTask(VoiceReaderController voiceReaderController) {
        this.controller = voiceReaderController;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.voiceStarted = false;
        VoicePlayerManager.getInstance().setActive(false);
        BookInfo bookInfo = ReaderSession.getInstance().bookInfo;
        ReaderStateHelper.reset();
        BookDetailStats.updateVoiceState(bookInfo, false);
    }
}
