// Stands in for the outside voice-ad SDK (com.xlx.speech): the live-video page with a gift icon, a cart button and a goods pendant.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.view.View;

import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoAccessory;

public class SpeechVoiceLiveVideoH5Activity extends SpeechVoiceBaseActivity {
    public View giftIconView;
    public View cartButton;
    public View accessoryView;
    public LiveVideoAccessory accessory;

    public void showAccessory(LiveVideoAccessory accessory) {
        this.accessory = accessory;
        if (accessoryView != null) {
            accessoryView.setVisibility(View.VISIBLE);
        }
    }
}
