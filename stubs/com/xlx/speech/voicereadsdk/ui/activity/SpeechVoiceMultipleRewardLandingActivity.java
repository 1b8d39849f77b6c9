// Stands in for the outside voice-ad SDK (com.xlx.speech): the landing page of a multiple-reward ad.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import event.EventTracker;

public class SpeechVoiceMultipleRewardLandingActivity extends SpeechVoiceBaseActivity {
    public String landingUrl;

    public void reportClick() {
        EventTracker.track("experience_landing_click");
    }

    public void jumpLanding() {
        if (!TextUtils.isEmpty(landingUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
