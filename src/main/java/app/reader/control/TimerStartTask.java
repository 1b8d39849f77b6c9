/*
 * Runnable that replaces the TTS timer with a fresh countdown, hooks it to the shared listener
 * proxy and starts it. It then clears stopped so the proxy passes ticks on again.
 */
package app.reader.control;

import tts.TtsCountDownTimer;

public class TimerStartTask implements Runnable {

    public final TtsSettings tts;
    public final long delaySeconds;
    public final int durationSeconds;

    public TimerStartTask(TtsSettings tts, long delaySeconds, int durationSeconds) {
        this.tts = tts;
        this.delaySeconds = delaySeconds;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void run() {
        // delaySeconds is multiplied by 1000, so 30 becomes 30000.
        tts.timer = new TtsCountDownTimer(delaySeconds * 1000, durationSeconds);
        tts.timer.listener = tts.listener;
        tts.timer.start();
        tts.stopped = false;
    }
}
