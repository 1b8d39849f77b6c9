/*
 * Runnable queued by TtsFlowTracker.onReaderDestroyStat that sets the flowData page to
 * "tts_outreader" after the reader closes. It does so only when flowData exists, the session is on
 * the same book and useSecondaryFlow is false.
 */
package tts;

import novel.reader.voice.ReaderSession;

public class OutReaderPageTask implements Runnable {

    public final TtsFlowTracker stat;

    public OutReaderPageTask(TtsFlowTracker flowTracker) {
        this.stat = flowTracker;
    }

    @Override
    public void run() {
        if (this.stat.flowData != null && ReaderSession.getInstance().isSameBook()) {
            if (this.stat.useSecondaryFlow) {
                return;
            }
            try {
                this.stat.flowData.put("page", "tts_outreader");
            } catch (Exception e) {
            }
        }
    }
}
