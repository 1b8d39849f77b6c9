/*
 * Handles a successful live check. When the result is positive, it tells the global voice ad
 * listener, if one is set, about the reward for this ad. If the result also asks for a popup, it
 * shows a reward dialog whose text comes from RewardConverter and starts the dialog's countdown.
 */
package voice.mall;

import com.xlx.speech.dialog.RewardDialog;
import com.xlx.speech.voicereadsdk.bean.AdReward;
import com.xlx.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.xlx.speech.voicereadsdk.component.RewardConverter;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.xlx.speech.ad.AdContext;

import callback.SuccessCallback;
import timer.DialogCountDown;

public class RewardVerifyCallback extends SuccessCallback {
    public final AdContext pageHolder;

    public RewardVerifyCallback(AdContext pageHolder) {
        this.pageHolder = pageHolder;
    }


    @Override
    public void onSuccess(Object result) {
        // The success value must be a LiveCheckResult, or the cast throws.
        LiveCheckResult liveCheckResult = (LiveCheckResult) result;
        if (liveCheckResult.isResult()) {
            //回调激励验证通知
            if (SpeechVoiceManager.getVoiceManager().getVoiceAdListener() != null) {
                SpeechVoiceManager.getVoiceManager().getVoiceAdListener().onRewardVerify(pageHolder.adDetail.logId,
                        pageHolder.adDetail.icpmOne, 1, pageHolder.adDetail.isMultipleReward());
            }
            // Only a showPopup value of exactly 1 shows the dialog, and only after a positive
            // result.
            if (liveCheckResult.getShowPopup() == 1) {
                RewardDialog rewardDialog = new RewardDialog(pageHolder.context);
                AdReward adReward = RewardConverter.getReward(pageHolder.adDetail.rewardMap, pageHolder.adDetail.rewardConfig,
                        pageHolder.adDetail.icpmOne, 1, pageHolder.adDetail.isMultipleReward());
                rewardDialog.rewardInfoText.setText(adReward.getRewardInfo());
                // A 3000 ms countdown with 1000 ms ticks, started only after the dialog is shown.
                rewardDialog.countDownTimer = new DialogCountDown(rewardDialog, 3000L, 1000L);
                rewardDialog.show();
                rewardDialog.countDownTimer.start();
            }
        }
    }
}
