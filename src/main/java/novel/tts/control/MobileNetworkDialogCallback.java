/*
 * Handles the mobile-network TTS dialog. The toggle or the result records when the user switched
 * off reminders, or 0 when reminders stay on. Confirm saves that time with the tone-quality flag
 * false, and the VIP choice saves it with the flag true. Every dismiss resumes the waiting
 * continuation when one was given.
 */
package novel.tts.control;

import app.novel.tts.SynthesizerBridge;
import bookstats.BookDetailStats;
import callback.SimpleCallback;
import prefs.PreferenceStore;
import ttsui.DialogCallback;

public class MobileNetworkDialogCallback implements DialogCallback {
    public final SimpleCallback<Object> continuation;
    /**
     * 0 means remind again. Otherwise it holds the current time from the moment the no-more-remind
     * option was switched on.
     */
    public long noMoreRemindTime = 0;

    public MobileNetworkDialogCallback(SimpleCallback<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onConfirm() {
        saveNetworkSetting(false);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onToggle(boolean open) {
        noMoreRemindTime = open ? BookDetailStats.getCurrentTime() : 0;
    }

    @Override
    public void onVipClick() {
        saveNetworkSetting(true);
    }

    @Override
    public void onResult(Object data) {
        // The cast unboxes, so a null or non-Boolean result throws here.
        noMoreRemindTime = (boolean) data ? BookDetailStats.getCurrentTime() : 0;
    }

    /**
     * Notifies the synthesizer before saving. The saved reminder time is non-zero only if onToggle
     * or onResult switched it on earlier.
     */
    public final void saveNetworkSetting(boolean open) {
        SynthesizerBridge.getInstance().notifySynthesizerChanged(open);
        PreferenceStore.getPrefs("NOVEL_SP_GLOBAL_TTS").putLong("key_mobile_network_no_more_remind_time", noMoreRemindTime);
        PreferenceStore.getPrefs("NOVEL_SP_GLOBAL_TTS").putBoolean("key_mobile_network_default_tone_quality", open);
    }

    @Override
    public void onDismiss() {
        if (continuation != null) {
            continuation.onSuccess(null);
        }
    }
}
