/*
 * Drives the multi-role TTS trial dialog. When NovelUtility.pendingCallback is set, each button
 * reports a code to it: 4 for confirm, 3 for cancel, 5 for VIP. onResult stores the reward code,
 * records whether a role was selected, and schedules TtsTrialToastRunnable after 1500 ms.
 * pendingDismiss is shared with that runnable. The first dismiss while it is set passes silently,
 * and any dismiss after that pauses playback.
 */
package novel.tts.control;

import android.app.Activity;

import app.novel.model.TtsMultiAdInfo;
import app.novel.offline.NovelUtility;
import app.novel.tts.SynthesizerBridge;
import runtime.AppContext;
import novel.ad.VelroRaRepository;
import novel.reader.voice.PlayState;
import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;
import novel.shelf.NovelStatUtils;
import novel.ui.ReaderMenuManager;
import tts.TtsStats;
import ttsad.MultiRoleRewardHandler;
import ttsad.MultiRoleRewardListener;
import ttsad.TtsMultiAdHolder;
import ttsui.DialogCallback;
import voiceui.VoicePlayerView;

public class TtsMultiRolesDialogCallback implements DialogCallback {
    public TtsMultiAdInfo ttsAdData;
    /**
     * Stays null until onResult gets code 1 (TRUE) or 2 (FALSE). Any other code keeps the previous
     * value.
     */
    public Boolean roleSelected;
    /**
     * Shared with TtsTrialToastRunnable, which shows its message only while this is true and then
     * clears it. onDismiss pauses playback only when it is already false.
     */
    public boolean pendingDismiss = true;

    public TtsMultiRolesDialogCallback(Activity activity, TtsMultiAdInfo adData) {
        this.ttsAdData = adData;
    }

    @Override
    public void onConfirm() {
        if (NovelUtility.pendingCallback != null) {
            NovelUtility.pendingCallback.onResult(4, 0);
        }
        if (ttsAdData != null) {
            TtsMultiAdHolder.data = ttsAdData.data;
            VelroRaRepository.instance.loadTtsMultiRolesReward(new MultiRoleRewardHandler(), new MultiRoleRewardListener());
        }
        TtsStats.getInstance().sendAdStat("novel", "click", "afd", "1429", "tts_multi", null, null, null);
    }

    @Override
    public void onCancel() {
        VoicePlayerView player = ReaderSession.getInstance().player;
        if (player != null) {
            // The player is set to REFRESHING before the cancel is reported.
            player.setPlayState(PlayState.REFRESHING);
        }
        // With a pending callback, cancel reports code 3 and then clears the callback and sets the
        // reward state to -1, so later buttons report nothing. Without a pending callback, a close
        // message goes to the synthesizer instead.
        if (NovelUtility.pendingCallback != null) {
            NovelUtility.pendingCallback.onResult(3, 0);
            NovelUtility.pendingCallback = null;
            NovelUtility.videoRewardState = -1;
        } else {
            SynthesizerBridge.getInstance().sendMessage("READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE", null);
        }
    }

    @Override
    public void onToggle(boolean open) {

    }

    @Override
    public void onVipClick() {
        if (NovelUtility.pendingCallback != null) {
            NovelUtility.pendingCallback.onResult(5, 0);
        }
        if (ttsAdData != null) {
            ReaderMenuManager.getInstance(AppContext.getContext()).openOfflineDownload("memberReaderTTS");
        }
        TtsStats.getInstance().clickTtsPopupVip();
    }

    @Override
    public void onResult(Object data) {
        // Unboxing throws if data is null or not an Integer.
        Integer resultCode = (Integer) data;
        NovelUtility.videoRewardState = resultCode;
        if (resultCode.intValue() == 1) {
            this.roleSelected = Boolean.TRUE;
        } else if (resultCode.intValue() == 2) {
            this.roleSelected = Boolean.FALSE;
        }

        // Re-armed on every result so the delayed message can show even after an earlier dismiss
        // cleared the flag.
        pendingDismiss = true;
        NovelStatUtils.postDelayedOrRun(new TtsTrialToastRunnable(this), 1500L);
        TtsStats.getInstance().showTtsPopup();
    }

    @Override
    public void onDismiss() {
        // A dismiss while the flag is set only clears it. A later dismiss, or one after the
        // delayed message already ran, pauses playback.
        if (pendingDismiss) {
            pendingDismiss = false;
        } else {
            VoiceReaderController.getInstance().pausePlayback();
        }
    }
}
