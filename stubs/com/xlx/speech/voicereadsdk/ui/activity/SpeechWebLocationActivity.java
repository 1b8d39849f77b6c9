// Stands in for the outside voice-ad SDK (com.xlx.speech): the web page that may ask for the microphone.
package com.xlx.speech.voicereadsdk.ui.activity;

public class SpeechWebLocationActivity extends SpeechVoiceBaseActivity {
    public SpeechWebViewActivity.TitleBar titleBar;
}
