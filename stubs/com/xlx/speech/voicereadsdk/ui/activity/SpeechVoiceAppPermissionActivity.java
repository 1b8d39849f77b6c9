// Stands in for the outside voice-ad SDK (com.xlx.speech): the page listing the advertised app's permissions.
package com.xlx.speech.voicereadsdk.ui.activity;

public class SpeechVoiceAppPermissionActivity extends SpeechVoiceBaseActivity {
}
