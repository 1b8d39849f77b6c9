/*
 * Process-wide singleton holding text-to-speech timer state and the free and reward listening-time
 * counters for multi-role voices, kept in the NOVEL_SP_READER shared preferences. startTimer
 * cancels any running countdown and posts a TimerStartTask. That task's timer reports to the
 * TtsListenerProxy in listener, which saves remaining time and fans events out to listeners.
 * getRoleStatus combines the host's role config, voice availability, the user's last manual choice
 * and the daily quota into a status code. Context and host are captured once, when getInstance
 * first builds the object.
 */
package app.reader.control;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.book.ReaderHost;
import app.book.ReaderManager;
import app.book.TtsRoleConfig;
import app.reader.controller.ReaderController;
import app.reader.controller.mAdVideoInfo;
import app.reader.menu.AppState;
import session.SessionState;
import session.ReaderSessions;
import novel.thread.ThreadUtils;
import tts.TtsCountDownTimer;
import tts.TtsTimeListener;
import tts.TtsUtils;
import voice.VoiceRoleManager;

/**
 * Tts settings.
 */
public class TtsSettings {

    private static final String NOVEL_SP_READER = "NOVEL_SP_READER";
    /**
     * Configured daily free allowance, read as a long with default 300; it is copied into the free
     * counter each new day.
     */
    private static final String KEY_TTS_MULTI_FREE_TOTAL_LEFT_TIME = "key_tts_multi_free_total_left_time";
    private static final String KEY_TTS_MULTI_ROLES_FREE_TOTAL_LEFT_TIME = "key_tts_multi_roles_free_total_left_time";
    /**
     * Reward time left; -1 means none has been granted, and it is reset to -1 each new day.
     */
    private static final String KEY_TTS_MULTI_ROLES_REWARD_TOTAL_LEFT_TIME = "key_tts_multi_roles_reward_total_left_time";
    /**
     * Last manual voice choice: 1 for roles, 0 for the other choice, -1 for none.
     */
    private static final String KEY_TTS_LAST_HAND_SELECT_TYPE = "key_tts_last_hand_select_type";
    private static final String KEY_TTS_MULTI_ROLES_FREE_LAST_DATE = "key_tts_multi_roles_free_last_date";
    private static final String KEY_TTS_AI_CHECKBOX_CHECKED = "key_tts_ai_checkbox_checked";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile TtsSettings instance;
    public int progress = 0;
    public TtsCountDownTimer timer;
    public Context context;
    public ReaderHost controller;
    public List<TtsTimeListener> listeners;
    public boolean aiRoleEnabled = false;
    public boolean ready = false;
    /**
     * Set by cancelTimer and cleared when a new timer starts; the proxy ignores ticks while it is
     * true.
     */
    public boolean stopped = false;
    public TtsTimeListener listener = new TtsListenerProxy(this);
    public BroadcastReceiver receiver = new mAdVideoInfo(this);

    /**
     * With no current session, context stays null, and the preference-reading methods below need a
     * non-null context.
     */
    public TtsSettings() {
        final ReaderController session = (ReaderController) SessionState.current;
        if (session != null) {
            context = session.appContext;
        }
        final ReaderManager manager = ReaderManager.getInstance(context);
        controller = manager.host;
        listeners = new ArrayList<>();
    }

    /**
     * The unlocked read skips locking once the object exists; the second check inside the lock
     * stops two threads from each creating one.
     */
    public static TtsSettings getInstance() {
        if (instance == null) {
            synchronized (TtsSettings.class) {
                if (instance == null) {
                    instance = new TtsSettings();
                }
            }
        }
        return instance;
    }

    public void addListener(TtsTimeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes every listener whose runtime class name equals cls's name exactly, so subclasses are
     * not matched; a null cls is ignored.
     */
    public void removeListener(final Class<? extends TtsTimeListener> cls) {
        if (cls == null) {
            return;
        }
        Iterator<TtsTimeListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            TtsTimeListener listener = iterator.next();
            if (cls.getName().equals(listener.getClass().getName())) {
                iterator.remove();
            }
        }
    }

    /**
     * Cancelling first nulls the old timer's listener, and stopped stays true until the posted
     * task runs, so ticks in between are ignored.
     */
    public void startTimer(long start, int interval) {
        cancelTimer();
        ThreadUtils.post(new TimerStartTask(this, start, interval));
    }

    public void cancelTimer() {
        // Only an unfinished timer is cancelled; for a finished one, stopped is left unchanged.
        if (timer != null && !timer.finished) {
            stopped = true;
            timer.listener = null;
            timer.cancel();
        }
    }

    /**
     * With AI roles on, the speaker is reported as AIrole whatever isLegal is. A JSON error is
     * logged and the partly filled object is still sent.
     */
    public void sendSpeakerInfo(boolean isLegal) {
        final ReaderHost host = AppState.getReaderHost();
        if (host == null) {
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("ttsSpeaker", aiRoleEnabled ? "AIrole" : ReaderSessions.getSpeakerName(isLegal, TtsUtils.isOfflineVoice()));
            info.put("ttsSpeed", TtsUtils.getSpeed());
            info.put("isLegal", isLegal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        host.onEvent(info);
    }

    /**
     * Never returns null: with no host or no config from it, a default TtsRoleConfig is used.
     */
    public TtsRoleConfig getTtsConfig() {
        final ReaderHost controller = this.controller;
        TtsRoleConfig settings = null;
        if (controller != null) {
            settings = controller.getTtsRoleConfig();
        }
        if (settings == null) {
            settings = new TtsRoleConfig();
        }
        return settings;
    }

    /**
     * Returns 0 when roles are not offered: an offline voice while playing, a disabled or
     * unsupported config, or, while playing, a last manual choice of 0. allFree gives 101.
     * Otherwise the daily quota decides: 102 while free time is left, then 1 when no reward
     * exists, 2 when reward time is used up and 103 while reward time remains.
     */
    public int getRoleStatus(boolean isPlaying) {
        if (isPlaying) {
            if (TtsUtils.isOfflineVoice()) {
                return 0;
            }
        }
        final TtsRoleConfig ttsConfig = getTtsConfig();
        ttsConfig.supported = VoiceRoleManager.getInstance().isAvailable();
        if (!ttsConfig.enabled || !ttsConfig.supported) {
            return 0;
        }
        int lastChoice = context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getInt(KEY_TTS_LAST_HAND_SELECT_TYPE, -1);
        if (ttsConfig.allFree) {
            if (isPlaying) {
                if (lastChoice == 1) {
                    return 101;
                }
                if (lastChoice == 0) {
                    return 0;
                }
                // While playing with no manual choice, roles are offered only when TtsUtils
                // reports no last voice type (-1); the same rule applies below.
                boolean superUsed = TtsUtils.getLastVoiceType() != -1;
                if (!superUsed) {
                    return 101;
                }
                return 0;
            } else {
                return 101;
            }
        }
        long now = System.currentTimeMillis();

        long lastTime = context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getLong(KEY_TTS_MULTI_ROLES_FREE_LAST_DATE, 0);
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(lastTime);
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);

        // Compares calendar days in the default time zone. A stored 0 falls on the epoch day, so
        // the first call takes the reset branch.
        boolean sameDay = (lastCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && lastCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR));
        int status = 102;
        if (sameDay) {
            int leftTime = getRemainingTime(true);
            // For example, free 0 with reward -1 gives 1, reward 0 gives 2, and reward 120 gives
            // 103.
            if (leftTime <= 0) {
                leftTime = getRemainingTime(false);
                if (leftTime == -1) {
                    status = 1;
                } else if (leftTime == 0) {
                    status = 2;
                } else {
                    status = 103;
                }
            }
        } else {
            // A new day: records now, refills the free counter from the configured allowance (300
            // if unset), and resets the reward counter to -1.
            context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).edit().putLong(KEY_TTS_MULTI_ROLES_FREE_LAST_DATE, now).apply();
            saveInt(KEY_TTS_MULTI_ROLES_FREE_TOTAL_LEFT_TIME, (int) context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getLong(KEY_TTS_MULTI_FREE_TOTAL_LEFT_TIME, 300));
            saveInt(KEY_TTS_MULTI_ROLES_REWARD_TOTAL_LEFT_TIME, -1);
        }
        if (isPlaying) {
            if (lastChoice == 1) {
                return status;
            }
            if (lastChoice == 0) {
                return 0;
            }

            boolean superUsed = TtsUtils.getLastVoiceType() != -1;
            if (!superUsed) {
                return status;
            }
            return 0;
        } else {
            return status;
        }
    }

    /**
     * An unwritten free counter falls back to the configured allowance, so a fresh install sees
     * 300. The reward counter falls back to -1.
     */
    public int getRemainingTime(boolean free) {
        if (free) {
            int freeTotalLeftTime = (int) context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getLong(KEY_TTS_MULTI_FREE_TOTAL_LEFT_TIME, 300);
            return context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getInt(KEY_TTS_MULTI_ROLES_FREE_TOTAL_LEFT_TIME, freeTotalLeftTime);
        }
        return context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getInt(KEY_TTS_MULTI_ROLES_REWARD_TOTAL_LEFT_TIME, -1);
    }

    public void saveRemainingTime(boolean free, int readableTime) {
        saveInt(free ? KEY_TTS_MULTI_ROLES_FREE_TOTAL_LEFT_TIME : KEY_TTS_MULTI_ROLES_REWARD_TOTAL_LEFT_TIME, readableTime);
    }

    public void saveInt(String key, int value) {
        context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public void saveHandSelect(boolean isRole) {
        saveInt(KEY_TTS_LAST_HAND_SELECT_TYPE, isRole ? 1 : 0);
    }

    public void clearLastSelectType() {
        saveInt(KEY_TTS_LAST_HAND_SELECT_TYPE, -1);
    }

    /**
     * Turning AI roles on also turns the offline voice off; turning them off leaves that setting
     * as it is.
     */
    public void setAiRoleEnabled(boolean aiRoleEnabled) {
        this.aiRoleEnabled = aiRoleEnabled;
        if (aiRoleEnabled) {
            TtsUtils.setOfflineVoice(false);
        }
    }

    public boolean isAiCheckboxChecked() {
        return context.getSharedPreferences(NOVEL_SP_READER, Context.MODE_PRIVATE).getBoolean(KEY_TTS_AI_CHECKBOX_CHECKED, false);
    }
}
