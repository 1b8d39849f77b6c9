// Stands in for the outside voice-ad SDK (com.xlx.speech): plays one voice clip from a URL through MediaPlayer.
package com.xlx.speech.voicereadsdk.media.audio;

import android.media.MediaPlayer;
import android.text.TextUtils;

public class AudioPlayer {
    public MediaPlayer player;
    public IAudioListener audioListener;
    public boolean playing;

    public void setAudioListener(IAudioListener listener) {
        this.audioListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play(String url) {
        release();
        if (TextUtils.isEmpty(url)) {
            end(0);
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    playing = true;
                    mp.start();
                    if (audioListener != null) {
                        audioListener.playReady();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    end(1);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    end(0);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            end(0);
        }
    }

    public void end(int level) {
        playing = false;
        if (audioListener != null) {
            audioListener.playEnd(level);
        }
    }

    public void release() {
        playing = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
