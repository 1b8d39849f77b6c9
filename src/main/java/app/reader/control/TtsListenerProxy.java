/*
 * Forwards countdown events to every listener registered in TtsSettings after saving the remaining
 * time. Error id 102 selects the free-time counter; any other id selects the reward counter.
 */
package app.reader.control;

import tts.TtsTimeListener;

public class TtsListenerProxy implements TtsTimeListener {
    public final TtsSettings tts;

    public TtsListenerProxy(TtsSettings tts) {
        this.tts = tts;
    }

    @Override
    public void onTick(int errorId, int progress) {
        // Ticks arriving while stopped is set are dropped; onFinish has no such check.
        if (!tts.stopped) {
            tts.progress = progress;
            tts.saveRemainingTime(102 == errorId,progress);
            for (TtsTimeListener listener : tts.listeners) {
                listener.onTick(errorId, progress);
            }
        }
    }

    @Override
    public void onFinish(int errorId) {
        if (102 == errorId){
            tts.saveRemainingTime(true,0);
        }else {
            tts.saveRemainingTime(false,0);
        }
        for (TtsTimeListener listener : tts.listeners) {
            listener.onFinish(errorId);
        }
    }
}
