/*
 * Runnable that TtsFlowTracker.onReaderStart hands to ClickThrottle.runDelayed. It rewrites the
 * "page" of the tracker's current flowData after the reader restarts on the same book.
 */
package tts;

import novel.reader.voice.ReaderSession;

public class BackReaderPageTask implements Runnable {

    public final TtsFlowTracker stat;
    public final boolean isBack;

    public BackReaderPageTask(TtsFlowTracker flowTracker, boolean isBack) {
        this.stat = flowTracker;
        this.isBack = isBack;
    }

    @Override
    public void run() {
        // When isBack is true nothing changes. Otherwise the first run sets "tts_inreader" and
        // flags inReader, and later runs set "tts_backreader".
        if (this.stat.flowData != null && ReaderSession.getInstance().isSameBook()) {
            if (this.isBack) {
                return;
            }
            try {
                if (this.stat.inReader) {
                    this.stat.flowData.put("page", "tts_backreader");
                } else {
                    this.stat.flowData.put("page", "tts_inreader");
                    this.stat.inReader = true;
                }
            } catch (Exception e) {
            }

        }
    }
}
