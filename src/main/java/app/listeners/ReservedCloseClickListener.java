/*
 * On click, asks the reserved page to leave through its exitPage method with false.
 */
package app.listeners;

import android.view.View;

import app.voice.ui.ClickListenerBase;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

public class ReservedCloseClickListener extends ClickListenerBase {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedCloseClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        activity.exitPage(false);
    }

}
