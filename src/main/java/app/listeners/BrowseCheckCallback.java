/*
 * Receives the server's browse-check answer for the web-view activity and records the outcome in
 * its checkState. A passed check reports the reward to the ad listener and lets the activity
 * continue. A failed check or a request error shows the retry view.
 */
package app.listeners;

import android.view.View;

import com.xlx.speech.net.ApiException;
import com.xlx.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import callback.SuccessCallback;
import util.ToastUtil;

/** 浏览校验结果回调 */
public class BrowseCheckCallback extends SuccessCallback {
    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseCheckCallback(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException exception) {
        super.onError(exception);
        // A request error and a negative result both set checkState to 2 and show the retry view,
        // so the user can run the check again.
        activity.checkState = 2;
        activity.retryView.setVisibility(View.VISIBLE);
        ToastUtil.show(exception.msg, false);
    }

    @Override
    public void onSuccess(Object data) {
        if (((BrowseCheckResult)data).isResult()) {
            // The voice-ad listener is optional; when none is registered, the reward is still
            // marked verified on the activity.
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(
                        activity.adDetail.openLogId,
                        activity.adDetail.icpmOne,
                        1, activity.adDetail.isMultipleReward());
            }
            // checkState becomes 3 only here, before the activity handles the verified reward.
            activity.checkState = 3;
            activity.onRewardVerified();
        } else {
            activity.checkState = 2;
            activity.retryView.setVisibility(View.VISIBLE);
        }
    }
}
