// Stands in for the outside voice-ad SDK (com.xlx.speech): runs work once a player has stopped, after a delay.
package com.xlx.speech.voicereadsdk.media.audio;

import android.os.Handler;
import android.os.Looper;

public class AudioHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void playAfter(final AudioPlayer player, final long delayMillis, final Runnable task) {
        if (player == null || !player.isPlaying()) {
            handler.postDelayed(task, delayMillis);
            return;
        }
        player.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int level) {
                player.setAudioListener(null);
                handler.postDelayed(task, delayMillis);
            }
        });
    }
}
