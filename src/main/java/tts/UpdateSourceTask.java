/*
 * Runnable queued by TtsFlowTracker.changeToneStat that writes the currently selected tone into
 * the "source" field of flowData. It skips the update when flowData is null or no tone label comes
 * back.
 */
package tts;

import android.text.TextUtils;

public class UpdateSourceTask implements Runnable {

    public final TtsFlowTracker stat;

    public UpdateSourceTask(TtsFlowTracker flowTracker) {
        this.stat = flowTracker;
    }

    @Override
    public void run() {
        if (this.stat.flowData == null) {
            return;
        }
        String toneType = TtsStats.getInstance().getToneSelectedInfo();
        if (!TextUtils.isEmpty(toneType)) {
            try {
                this.stat.flowData.put("source", toneType);
            } catch (Exception e) {
            }
        }
    }
}
