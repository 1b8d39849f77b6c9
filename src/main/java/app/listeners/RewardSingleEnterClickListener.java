/*
 * On click, reports the enter page click and opens the multiple-reward single page. It passes the
 * ad detail, page info, a from-enter flag and the expiry time, and then closes the entry page.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import event.EventTracker;
import app.voice.ui.ClickListenerBase;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class RewardSingleEnterClickListener extends ClickListenerBase {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public RewardSingleEnterClickListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        EventTracker.trackEvent("experience_ask_page_click");
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", activity.adDetail);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
        // EXTRA_FROM_ENTER is always true here, so the next page can tell that it was opened from
        // this entry.
        intent.putExtra("EXTRA_FROM_ENTER", true);
        intent.putExtra("extra_expand_expired_time", activity.expandExpiredTime);
        activity.startActivity(intent);
        // Finishing after startActivity removes the entry page from the back stack, so pressing
        // back does not return to it.
        activity.finish();
    }

}
