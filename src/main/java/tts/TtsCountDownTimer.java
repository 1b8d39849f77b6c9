package tts;

import android.os.CountDownTimer;

/**
 * Counts down the cast of voices' time, second by second, on the thread that starts it, and tells
 * its listener the seconds left of the kind of time it counts (the role status), then their end.
 */
public class TtsCountDownTimer extends CountDownTimer {
    public final int status;
    public TtsTimeListener listener;
    public boolean finished;

    public TtsCountDownTimer(long millisInFuture, int status) {
        super(millisInFuture, 1000L);
        this.status = status;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(status, (int) ((millisUntilFinished + 999L) / 1000L));
        }
    }

    @Override
    public void onFinish() {
        finished = true;
        if (listener != null) {
            listener.onFinish(status);
        }
    }
}
