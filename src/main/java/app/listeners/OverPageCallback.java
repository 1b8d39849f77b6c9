/*
 * Stores the loaded over-page result on the clock landing activity, writes it into the activity's
 * intent under "data" and then shows the page.
 */
package app.listeners;

import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;

import callback.SuccessCallback;

/** 广告落地页回调 */
public class OverPageCallback extends SuccessCallback {

    public final SpeechVoiceClockLandingActivity activity;

    public OverPageCallback(SpeechVoiceClockLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.overPageResult = (OverPageResult) data;
        // Code that reads the activity's intent afterwards finds the same result under "data".
        activity.getIntent().putExtra("data", activity.overPageResult);

        activity.showPage();
    }
}
