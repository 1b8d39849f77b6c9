/*
 * Timer task that fires when the current act's showTime arrives. It starts a reward task with the
 * act's taskId, shows the act on the bottom bar and chains scheduleCountDown for the next act.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.TimerTask;

import app.task.RewardGetTask;
import novel.ui.NovelLogger;

/**
 * 倒计时结束后展示当前活动，并开始下一个活动的倒计时
 */
public class CountDownTask extends TimerTask {
    public final ActManager manager;

    public CountDownTask(ActManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // Outside a new reader session the timer is cancelled and set to null instead, which
            // ends the chain until scheduleCountDown creates a new Timer.
            if (!NovelCoreReaderManagerCallbackImpl.isNewReaderSession) {
                ActManager.getTimer(manager).cancel();
                ActManager.setTimer(manager, null);
                return;
            }
            NovelLogger.debug(ActManager.NOVEL_COMMON_ACT_UTILS, "count down complete, show act ");
            // getAndIncrement reads the act at the current index and moves index on, so the
            // following scheduleCountDown targets the next act; any exception here is caught and
            // only printed.
            ActInfo info = ActManager.getActs(manager).get(ActManager.getIndex(manager).getAndIncrement());
            new RewardGetTask("afterComplete", info.taskId).execute();
            manager.showBottom(info);
            manager.scheduleCountDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
