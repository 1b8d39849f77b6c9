// Stands in for the outside voice-ad SDK (com.xlx.speech): the video player of its pages.
package com.xlx.speech.voicereadsdk.component.media.video;

import com.xlx.speech.voicereadsdk.media.audio.IAudioListener;

public interface IVideoPlayer {
    long getCurrentPosition();

    long getDuration();

    boolean isMute();

    void pause();

    void setAudioListener(IAudioListener listener);

    void setDeviceMuted(boolean muted);

    /** 1 repeats the video. */
    void setRepeatMode(int mode);
}
