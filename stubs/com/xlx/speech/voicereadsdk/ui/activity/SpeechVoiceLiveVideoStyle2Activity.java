// Stands in for the outside voice-ad SDK (com.xlx.speech): the live-video page that counts coins.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.widget.TextView;

public class SpeechVoiceLiveVideoStyle2Activity extends SpeechVoiceBaseActivity {
    public TextView coinCountView;
    public int coinCount;
}
