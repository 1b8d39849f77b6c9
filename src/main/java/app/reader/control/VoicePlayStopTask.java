/*
 * Runnable that reads the reader's voiceManager when it runs, not when it is created, and calls
 * its J method if there is one; with no manager it does nothing.
 */
package app.reader.control;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderController;

public class VoicePlayStopTask implements Runnable {
    public final ReaderController reader;

    public VoicePlayStopTask(ReaderController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        VoicePlayManager voicePlayManager = reader.voiceManager;
        if (voicePlayManager != null) {
            voicePlayManager.J();
        }
    }
}
