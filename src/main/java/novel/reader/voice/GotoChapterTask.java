/*
 * Runnable that tells the synthesizer to start at the stored chapter index, sent as a decimal
 * string. It then asks the controller to move the reader to the playing position.
 */
package novel.reader.voice;

import app.novel.tts.SynthesizerBridge;

public class GotoChapterTask implements Runnable {
    public final int chapterIndex;

    public GotoChapterTask(VoiceReaderController voiceReaderController, int index) {
        this.chapterIndex = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_START_CHAPTER_INDEX", String.valueOf(this.chapterIndex));
        VoiceReaderController.getInstance().gotoPosition();
    }
}
