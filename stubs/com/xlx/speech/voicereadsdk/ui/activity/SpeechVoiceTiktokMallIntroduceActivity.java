// Stands in for the outside voice-ad SDK (com.xlx.speech): the mall ad's video screen. It shows the mall video
// layout for the ad it is opened with ("data") and plays it with the SDK's player.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.os.Bundle;

import com.xlx.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.xlx.speech.voicereadsdk.component.media.video.VideoPlayer;

import app.voice.ui.DebounceHandler;
import voice.mall.MallVideoLayout;

public class SpeechVoiceTiktokMallIntroduceActivity extends SpeechVoiceBaseActivity {
    public final VideoPlayer videoPlayer = new VideoPlayer();
    public final DebounceHandler debounceHandler = new DebounceHandler();
    public boolean fromReplay;
    /** Milliseconds already played before this screen, added to the shown time. */
    public long playTimeOffset;
    public MallVideoLayout mallLayout;

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public DebounceHandler getDebounceHandler() {
        return debounceHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromReplay = getIntent().getBooleanExtra("EXTRA_FROM_REPLAY", false);
        playTimeOffset = getIntent().getLongExtra("EXTRA_PLAY_TIME_OFFSET", 0L);
        mallLayout = new MallVideoLayout(this, null);
        setContentView(mallLayout);
        if (adDetail != null && adDetail.advertGoods != null) {
            mallLayout.adDetail = adDetail;
            mallLayout.showViews();
            mallLayout.startPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        debounceHandler.cancelPending();
        super.onDestroy();
    }
}
