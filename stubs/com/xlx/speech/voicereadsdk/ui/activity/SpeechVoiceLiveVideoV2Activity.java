// Stands in for the outside voice-ad SDK (com.xlx.speech): the live-video page shown once its over page has loaded.
package com.xlx.speech.voicereadsdk.ui.activity;

import com.xlx.speech.voicereadsdk.bean.VideoLiveBean;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;

public class SpeechVoiceLiveVideoV2Activity extends SpeechVoiceBaseActivity {
    public OverPageResult overPageResult;
    public long requestTime;
    public VideoLiveBean liveBean;

    public void showLive(VideoLiveBean bean) {
        liveBean = bean;
    }
}
