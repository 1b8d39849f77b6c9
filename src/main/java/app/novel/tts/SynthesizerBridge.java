/*
 * Lazily created singleton that posts typed messages through StringUtils.post.
 * notifySynthesizerChanged sends the synthesizer-change message with "true" or "false" as its
 * data.
 */
package app.novel.tts;

import util.StringUtils;

public class SynthesizerBridge
{
    public static SynthesizerBridge instance;

    public static SynthesizerBridge getInstance() {
        if (instance == null) {
            synchronized (SynthesizerBridge.class) {
                if (instance == null) {
                    instance = new SynthesizerBridge();
                }
            }
        }
        return instance;
    }

    public final void sendMessage(String msgType, String data) {
        StringUtils.post(msgType, data);
    }

    public void notifySynthesizerChanged(boolean enabled) {
        // The boolean travels as its string form, so the receiver sees "true" or "false".
        sendMessage("READER_MSG_CHANGE_SYNTHESIZER_DATA", String.valueOf(enabled));
    }
}
