// Stands in for the outside voice-ad SDK (com.xlx.speech): the blurred pop-up landing page.
package com.xlx.speech.voicereadsdk.ui.activity;

import com.xlx.speech.download.DownloadHelper;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;

public class SpeechVoicePopupFuzzyLandingActivity extends SpeechVoiceBaseActivity {
    public OverPageResult landingInfo;
    public DownloadHelper downloadHelper;
}
