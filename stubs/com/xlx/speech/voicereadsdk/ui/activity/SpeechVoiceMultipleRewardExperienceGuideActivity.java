// Stands in for the outside voice-ad SDK (com.xlx.speech): the guide shown before the user tries the advertised app.
package com.xlx.speech.voicereadsdk.ui.activity;

import event.EventTracker;

public class SpeechVoiceMultipleRewardExperienceGuideActivity extends SpeechVoiceBaseActivity {
    public boolean guideFinished;

    public void trackEvent(String eventId) {
        EventTracker.track(eventId);
    }
}
