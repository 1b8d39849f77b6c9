/*
 * Runs on the scheduler's Timer thread each time a threshold is reached. It stops the countdown
 * once the reader session is no longer new. Otherwise it records a tick and hands the remaining
 * time to the scheduler's callback before the next step is scheduled.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import runtime.AppContext;
import novel.util.ClickThrottle;

import java.util.TimerTask;

/**
 * 倒计时到达阈值时回调剩余时长，并安排下一次计时
 */

public class CountDownTimerTask extends TimerTask {
    public final CountDownScheduler scheduler;

    public CountDownTimerTask(CountDownScheduler scheduler) {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public void run() {

        if ( !NovelCoreReaderManagerCallbackImpl.isNewReaderSession) {
            scheduler.cancel();
            return;
        }

        AppContext.getContext();
        ClickThrottle.onCountDownTick();
        // Without a callback nothing further is scheduled, so the countdown stops after this tick.
        if (scheduler.callback != null) {
            scheduler.callback.callback.owner.onBookChanged(scheduler.callback.callback.context, scheduler.callback.info, scheduler.remainingTime);
            scheduler.scheduleNext();
        }
    }
}
