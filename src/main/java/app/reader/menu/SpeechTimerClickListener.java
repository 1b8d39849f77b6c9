/*
 * Starts a speech countdown from the time30 string resource when the timer button is clicked,
 * unless a timer is already running. It records the choice, sets the timer mode, restarts the
 * countdown, shows the menu, and refreshes the timer text, UI and statistics.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import statistic.StatisticEvent;
import util.StringUtils;
import timer.TimerState;

public class SpeechTimerClickListener implements View.OnClickListener {

    public final SpeechControlMenuView speechMenu;

    public SpeechTimerClickListener(SpeechControlMenuView speechMenu) {
        this.speechMenu = speechMenu;
    }

    @Override
    public void onClick(View v) {

        // 已在计时中，直接忽略本次点击
        if (SpeechControlMenuView.isTimerRunning(speechMenu)) {
            return;
        }

        // The resource text must parse as an integer: a value of "30" gives 30 * 60 * 1000 =
        // 1,800,000 ms for the countdown, and a non-numeric value makes Integer.parseInt throw.
        String time30 =
                speechMenu.getResources()
                        .getString(R.string.bdreader_count_down_time30);

        // ===== 记录事件 =====
        SpeechControlMenuView.recordEvent(
                speechMenu,
                StatisticEvent.EVENT_TTS_TIMER_OPTION,
                new String[]{ time30 }
        );

        // ===== 切换为定时模式 =====
        TimerState.mode = 2;

        // ===== 重置当前计时状态 =====
        SpeechControlMenuView.resetTimer(speechMenu);

        // ===== 启动 30 分钟倒计时 =====
        speechMenu.startCountDown(
                StringUtils.withSuffix(time30, ":00"),
                Integer.parseInt(time30) * 60 * 1000,
                true
        );

        SpeechControlMenuView.setVisible(speechMenu, true);

        // ===== 更新 UI 与统计 =====
        SpeechControlMenuView.updateTimerText(speechMenu);
        SpeechControlMenuView.refreshUi(speechMenu);
        SpeechControlMenuView.recordStat(speechMenu, "timing30_tts");
    }
}
