// Stands in for the outside voice-ad SDK (com.xlx.speech): its video player. No video is decoded: the player keeps
// its state, counts its position while playing and tells its listener when it is ready and when it ends.
package com.xlx.speech.voicereadsdk.component.media.video;

import android.os.SystemClock;

import com.xlx.speech.voicereadsdk.media.audio.IAudioListener;

public class VideoPlayer implements IVideoPlayer {
    public long duration;
    public long position;
    public long playStartedAt = -1;
    public boolean muted;
    public int repeatMode;
    public IAudioListener listener;

    /** Starts playing a video of the given length in milliseconds. */
    public void play(long durationMs) {
        duration = durationMs;
        position = 0;
        playStartedAt = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.playReady();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (playStartedAt < 0) {
            return position;
        }
        long now = position + SystemClock.elapsedRealtime() - playStartedAt;
        if (duration > 0 && now >= duration) {
            if (repeatMode == 1) {
                return now % duration;
            }
            return duration;
        }
        return now;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playStartedAt = -1;
    }

    @Override
    public void setAudioListener(IAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setRepeatMode(int mode) {
        repeatMode = mode;
    }
}
