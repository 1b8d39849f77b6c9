/*
 * Counts down once per second on a Handler, each message carrying the remaining value. While a run
 * is requested, each tick reports the value through onUIUpdate and posts the next lower value one
 * second later. The run stops at a threshold five below the value it started from. A value of zero
 * calls onFinished at most once until the countdown is reset. start begins a run, while
 * setCountdown replaces the value, clears pending ticks and posts the new value at once.
 */
package app.wap;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class CountdownController implements Countdown {

    /**
     * Latest value handled; the handler overwrites it with every message it receives.
     */
    public int progress;

    /**
     * Value at which a run stops, five below the value current when start or setCountdown was
     * called.
     */
    public int threshold;

    /**
     * True while a tick chain is scheduled; start uses it to avoid launching a second chain.
     */
    public boolean requested;

    public boolean finished;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            Integer current = (Integer) msg.obj;
            progress = current;

            // Zero ends the countdown even when no run is requested, and the finished flag keeps
            // onFinished from being called twice.
            if (current == 0) {
                if (finished == false) {
                    finished = true;

                    // 时间到了，触发相应动作
                    onFinished();
                }
                return;
            }

            if (requested) {
                // 刷新倒计时ui
                onUIUpdate(current);
                // Ticks continue only while the value is above the threshold; the tick at the
                // threshold still updates the UI and then clears requested.
                if (current > threshold) {
                    Integer nextProgress = current - 1;
                    Message delayMsg = obtainMessage();
                    delayMsg.obj = nextProgress;
                    sendMessageDelayed(delayMsg, 1000);
                } else {
                    requested = false;
                }
            }

        }

    };

    public CountdownController(int progress) {
        this.progress = progress;
        // Example: starting at 30 gives threshold 25, so one run shows 30, 29, 28, 27, 26 and 25
        // and then stops; a later start moves the threshold to 20 and continues from 25.
        threshold = progress - 5;
        if (this.progress <= 0) {
            finished = true;
        }
    }

    public void setCountdown(int progress) {
        // Pending ticks are removed first so an older chain cannot keep counting alongside the new
        // value.
        handler.removeCallbacksAndMessages(null);
        this.progress = progress;
        threshold = progress - 5;
        if (this.progress > 0) {
            finished = false;
            handler.removeCallbacksAndMessages(null);
            Message message = handler.obtainMessage();
            message.obj = this.progress;
            handler.sendMessage(message);
        } else {
            finished = true;
            requested = false;
        }
    }


    public void start() {
        threshold = progress - 5;
        // Returns at once once finished, such as after a zero or negative count, or after
        // onFinished has run.
        if(finished){
            return;
        }
        // Ignored while a run is already requested, so repeated start calls do not stack tick
        // chains.
        if (requested == false) {
            requested = true;
            Message message = handler.obtainMessage();
            message.obj = progress;
            handler.sendMessage(message);
        }
    }

    abstract protected void onFinished();

    abstract protected void onUIUpdate(int progress);

}
