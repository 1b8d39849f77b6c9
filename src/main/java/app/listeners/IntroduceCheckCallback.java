/*
 * Handles the reply of the interact check request on the introduce web page. An error hides
 * loading and shows its message as a toast, unless the reward is already verified. A success is
 * also ignored once the reward is verified; otherwise it stores the user's draw count and updates
 * the tip. If the advert counts as done, it marks the reward verified, notifies the SDK's voice ad
 * listener and calls onRewardSuccess. Otherwise it schedules the gesture hint and shows progress,
 * and both branches end by updating the progress bar and turning the action button into a refresh
 * button.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.voice.ui.ToastHelper;
import com.xlx.speech.http.RequestError;
import com.xlx.speech.voicereadsdk.R;
import com.xlx.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import callback.SuccessCallback;

public class IntroduceCheckCallback extends SuccessCallback {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceCheckCallback(SpeechVoiceIntroduceWebViewActivity speechVoiceIntroduceWebViewActivity) {
        this.activity = speechVoiceIntroduceWebViewActivity;
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        SpeechVoiceIntroduceWebViewActivity.setLoadingVisible(activity, false);
        // Once the reward is verified, errors from later checks stay silent.
        if (!activity.rewardVerified) {
            ToastHelper.showToast(error.message, false);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        InteractCheckResult interactCheckResult = (InteractCheckResult) obj;
        // rewardVerified makes the reward path run at most once, so replies after it change
        // nothing on the page.
        if (activity.rewardVerified) {
            return;
        }
        int userTimes = interactCheckResult.getUserTimes();
        activity.userTimes = userTimes;
        // The tip names the next draw: with 2 draws done, it asks for draw number 3.
        activity.drawTipView.setText(String.format("点我抽第%d次", userTimes + 1));
        if (interactCheckResult.isAdvertIsSuccess()) {
            activity.rewardVerified = true;
            // The listener is optional; without one, onRewardSuccess still runs.
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                // Reports the open log id, the icpm value, a fixed 1 and the multiple-reward flag.
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(
                        activity.adDetail.openLogId,
                        activity.adDetail.icpmOne,
                        1,
                        activity.adDetail.isMultipleReward());
            }

            activity.onRewardSuccess();
        } else {
            GestureAnimRunnable gestureAnimRunnable = new GestureAnimRunnable(activity);
            // The runnable is also stored in the activity's gestureRunnable field and runs 3000 ms
            // after this reply.
            activity.delayHandler.postDelayed(
                    activity.gestureRunnable = gestureAnimRunnable,
                    3000);
            activity.guideLayout.setVisibility(View.GONE);
            activity.actionButton.setBackgroundResource(R.drawable.xlx_voice_web_view_introduce_button);
            activity.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            // Example: 2 draws done out of 5 needed shows "2/5".
            activity.progressText.setText(String.format("%d/%d", activity.userTimes, interactCheckResult.getNeedTimes()));
        }
        activity.progressBar.setProgress(activity.userTimes);
        activity.actionButton.setText("继续抽奖");
        // Each success installs a fresh listener, so the next press of the button refreshes the
        // page.
        activity.actionButton.setOnClickListener(new IntroduceRefreshClickListener(activity));
    }
}
