// Stands in for the outside voice-ad SDK (com.xlx.speech): a video page that shows a strategy panel.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.view.View;

public class InteractiveStrategyVideoActivity extends SpeechVoiceBaseActivity {
    public View strategyView;
}
