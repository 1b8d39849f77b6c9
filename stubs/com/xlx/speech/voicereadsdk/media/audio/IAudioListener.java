// Stands in for the outside voice-ad SDK (com.xlx.speech): told when an audio clip is ready and when it ends.
package com.xlx.speech.voicereadsdk.media.audio;

public interface IAudioListener {
    void playReady();

    /** level 0: the clip did not play to its end; otherwise it did. */
    void playEnd(int level);
}
