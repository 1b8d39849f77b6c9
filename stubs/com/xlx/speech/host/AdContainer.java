// Stands in for the outside voice-ad SDK (com.xlx.speech): the screen that hosts the SDK's ad pages.
package com.xlx.speech.host;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceBaseActivity;

public class AdContainer extends SpeechVoiceBaseActivity {
}
