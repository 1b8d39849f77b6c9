/*
 * Handles the free-listening TTS reward dialog. The VIP choice opens offline download with a
 * reward source tag. Confirm stores the ad's flow info in a static holder and requests the reward.
 * A result schedules an ad message after 300 ms. Both click paths send their stat even when adData
 * is null.
 */
package novel.tts.control;

import app.novel.model.TtsAdInfo;
import runtime.AppContext;
import novel.ad.VelroRaRepository;
import novel.shelf.NovelStatUtils;
import novel.ui.ReaderMenuManager;
import tts.TtsStats;
import ttsad.FreeRewardHandler;
import ttsad.FreeRewardListener;
import ttsad.TtsFlowHolder;
import ttsui.DialogCallback;

public class AdRewardCallback implements DialogCallback {
    public final TtsAdInfo adData;

    public AdRewardCallback(TtsAdInfo adData) {
        this.adData = adData;
    }


    @Override
    public void onVipClick() {
        if (adData != null) {
            ReaderMenuManager.getInstance(AppContext.getContext()).openOfflineDownload("memberReaderTTSReward");
        }
        TtsStats.getInstance().clickTtsPopupVip();
    }

    @Override
    public void onConfirm() {
        if (adData != null) {
            TtsFlowHolder.flowData = adData.flowInfo;

            VelroRaRepository.instance.loadTtsReward(new FreeRewardHandler(), new FreeRewardListener());
        }
        TtsStats.getInstance().sendAdStat("novel", "click", "afd", "1429", "tts_free", null, null, null);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onToggle(boolean open) {

    }

    @Override
    public void onResult(Object data) {
        final String resultJson = (String) data;
        // After 300 ms the task sends a message only if TtsAdManager holds an ad item at that
        // moment.
        NovelStatUtils.postDelayedOrRun(new ToastRunnable(this), 300L);
        TtsStats.getInstance().showTtsPopup();
    }

    @Override
    public void onDismiss() {

    }
}
