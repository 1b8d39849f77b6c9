package app.reader.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.novel.tts.SynthesizerBridge;
import app.reader.control.TtsSettings;
import localbroadcast.core.content.manager.LocalBroadcaster;
import runtime.AppContext;

/**
 * Takes the end of the cast of voices' reward video (ACTION, broadcast in the app when it was
 * watched to its end): the reward time a video grants (the chapter's reward_num, as the content
 * answer keeps it) becomes the cast's time left, and the synthesizer is told, so they read on.
 */
public class mAdVideoInfo extends BroadcastReceiver {
    public static final String ACTION = "com.baidu.searchbox.novel.action.TTS_MULTI_ROLES_REWARD";

    public final TtsSettings tts;

    public mAdVideoInfo(TtsSettings tts) {
        this.tts = tts;
        LocalBroadcaster.getInstance(AppContext.getAppContext()).registerReceiver(this, new IntentFilter(ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        tts.saveRemainingTime(false, (int) tts.context.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE)
                .getLong("key_tts_multi_reward_total_left_time", 0));
        SynthesizerBridge.getInstance().notifySynthesizerChanged(true);
    }
}
