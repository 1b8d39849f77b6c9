/*
 * Stores a successful over-page reply on the white landing popup, both in its field and in its
 * intent under over_page_data, and then shows the over page.
 */
package app.listeners;

import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import callback.SuccessCallback;

public class WhiteLandingOverPageCallback extends SuccessCallback {

    public final SpeechVoicePopupWhiteLandingActivity activity;

    public WhiteLandingOverPageCallback(SpeechVoicePopupWhiteLandingActivity speechVoicePopupWhiteLandingActivity) {
        this.activity = speechVoicePopupWhiteLandingActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        OverPageResult overPageResult = (OverPageResult) obj;

        activity.overPageResult = overPageResult;
        // Putting the reply in the intent too means code that later reads this extra sees the same
        // reply.
        activity.getIntent().putExtra("over_page_data", overPageResult);
        activity.showOverPage();

    }
}
