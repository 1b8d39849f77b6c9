// Stands in for the outside voice-ad SDK (com.xlx.speech): the clock-in landing page, shown once its over page loaded.
package com.xlx.speech.voicereadsdk.ui.activity;

import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;

public class SpeechVoiceClockLandingActivity extends SpeechVoiceBaseActivity {
    public OverPageResult overPageResult;
    public boolean pageShown;

    public void showPage() {
        pageShown = true;
    }
}
