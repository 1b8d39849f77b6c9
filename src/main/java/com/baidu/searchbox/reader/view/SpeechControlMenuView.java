package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import app.reader.menu.SpeechTimerClickListener;
import app.reader.menu.TimingTtsClickListener;
import statistic.NovelStatisticListener;
import statistic.StatisticEvent;

/**
 * The read-aloud (TTS) control menu of the reader: the stop timer (30 minutes or none), the time
 * it has left, and stop listening. When the timer runs out, reading aloud stops.
 */
public class SpeechControlMenuView extends BMenuView implements View.OnClickListener {
    public final TextView timerText;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The timer's label ("30:00") and when it runs out (uptime millis), 0 while none runs. */
    public String timerLabel = "";
    public long timerEnd;
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() >= timerEnd) {
                timerEnd = 0;
                onTimerFinished();
            } else {
                updateTimerText(SpeechControlMenuView.this);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public SpeechControlMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bdreader_speech_menu, this, true);
        contentView = findViewById(R.id.speech_menu_content);
        timerText = (TextView) findViewById(R.id.speech_timer_text);
        findViewById(R.id.speech_timer_30).setOnClickListener(new SpeechTimerClickListener(this));
        findViewById(R.id.speech_timer_off).setOnClickListener(new TimingTtsClickListener(this));
        findViewById(R.id.speech_exit).setOnClickListener(this);
        findViewById(R.id.speech_speed).setOnClickListener(this);
    }

    /** Speed: the menu gives way to the speed menu. Stop listening: reading aloud stops and the menu closes. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.speech_speed) {
            hide();
            AppState.getFbReader().showSpeedMenu();
            return;
        }
        resetTimer(this);
        onTimerFinished();
    }

    /** Starts the stop timer: reading aloud stops after millis. */
    public void startCountDown(String label, int millis, boolean start) {
        Z(label, millis, start);
    }

    /** Sets the stop timer to label and millis; it runs when start is set, else none runs. */
    public void Z(String label, long millis, boolean start) {
        handler.removeCallbacks(tick);
        timerLabel = label;
        timerEnd = start ? SystemClock.uptimeMillis() + millis : 0;
        if (start) {
            handler.postDelayed(tick, 1000L);
        }
    }

    /** The timer ran out (or listening was stopped): reading aloud stops. */
    public void onTimerFinished() {
        timer.TimerState.mode = 0;
        ReaderController reader = AppState.getReaderController();
        if (reader != null) {
            reader.stopVoice();
        }
        hide();
        updateTimerText(this);
    }

    public static boolean isTimerRunning(SpeechControlMenuView menu) {
        return menu.timerEnd > 0;
    }

    public static boolean n0(SpeechControlMenuView menu) {
        return isTimerRunning(menu);
    }

    /** Stops the running timer. */
    public static void resetTimer(SpeechControlMenuView menu) {
        menu.handler.removeCallbacks(menu.tick);
        menu.timerEnd = 0;
    }

    public static void o0(SpeechControlMenuView menu) {
        resetTimer(menu);
    }

    /** Shows the time the timer has left, nothing while none runs. */
    public static void updateTimerText(SpeechControlMenuView menu) {
        if (!isTimerRunning(menu)) {
            menu.timerText.setText("");
            return;
        }
        long seconds = Math.max(0, (menu.timerEnd - SystemClock.uptimeMillis() + 999) / 1000);
        String left = String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        menu.timerText.setText(menu.getResources().getString(R.string.bdreader_speech_timer_left, left));
    }

    public static void p0(SpeechControlMenuView menu) {
        updateTimerText(menu);
    }

    /** Marks the timer option that is on. */
    public static void refreshUi(SpeechControlMenuView menu) {
        boolean running = isTimerRunning(menu);
        menu.findViewById(R.id.speech_timer_30).setSelected(running);
        menu.findViewById(R.id.speech_timer_off).setSelected(!running);
    }

    public static void j0(SpeechControlMenuView menu) {
        refreshUi(menu);
    }

    public static void recordEvent(SpeechControlMenuView menu, StatisticEvent event, String[] args) {
        NovelStatisticListener listener = statistic.StatisticManager.sInstance.listener;
        if (listener != null) {
            listener.onStatisticEvent(event, args);
        }
    }

    public static void recordStat(SpeechControlMenuView menu, String value) {
        session.ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_tts", value);
    }

    public static void W(SpeechControlMenuView menu, String value) {
        recordStat(menu, value);
    }

    /** Shows or hides the menu. */
    public static void setVisible(SpeechControlMenuView menu, boolean visible) {
        if (visible) {
            menu.show();
        } else {
            menu.hide();
        }
    }
}
