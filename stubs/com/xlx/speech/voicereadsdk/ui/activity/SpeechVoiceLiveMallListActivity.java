// Stands in for the outside voice-ad SDK (com.xlx.speech): the goods list of a live video.
package com.xlx.speech.voicereadsdk.ui.activity;

import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoAccessory;

public class SpeechVoiceLiveMallListActivity extends SpeechVoiceBaseActivity {
    public LiveVideoAccessory accessory;

    public void showAccessory(LiveVideoAccessory accessory) {
        this.accessory = accessory;
    }
}
