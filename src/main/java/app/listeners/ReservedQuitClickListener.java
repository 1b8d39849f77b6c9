/*
 * On click, records the preserve quit event and then calls exitAll on the activity tracker, so the
 * event is logged before any page closes.
 */
package app.listeners;

import android.view.View;

import event.EventTracker;
import app.voice.ui.ActivityTracker;
import app.voice.ui.ClickListenerBase;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

public class ReservedQuitClickListener extends ClickListenerBase {

    public ReservedQuitClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
    }

    @Override
    public void handleClick(View v) {
        EventTracker.trackEvent("preserve_quit_click");
        ActivityTracker.Holder.INSTANCE.exitAll();
    }

}
