// Stands in for the outside voice-ad SDK (com.xlx.speech): the mall ad's Landing page, opened with the ad ("data"),
// the saved video frame ("EXTRA_BACKGROUND_FILE") and whether the video is a replay ("EXTRA_FROM_REPLAY").
package com.xlx.speech.voicereadsdk.ui.activity;

import android.os.Bundle;

public class SpeechVoiceTiktokMallLandingActivity extends SpeechVoiceBaseActivity {
    public String backgroundFile;
    public boolean fromReplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");
        fromReplay = getIntent().getBooleanExtra("EXTRA_FROM_REPLAY", false);
    }
}
