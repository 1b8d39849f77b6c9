package danmutask;

import org.json.JSONObject;

import app.novel.tts.SynthesizerBridge;
import app.novel.tts.TtsGuide;
import model.TtsJiliData;

/**
 * Speaks the reward-video guide while voice plays, once the reward dialog is up.
 */
public class TtsJiliTask implements Runnable {
    public final TtsJiliData data;
    public final String ttsParams;

    public TtsJiliTask(TtsJiliData data, String ttsParams) {
        this.data = data;
        this.ttsParams = ttsParams;
    }

    @Override
    public void run() {
        if (data == null || !data.isPlaying) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("id", TtsGuide.guideJiliVideoId);
            message.put("message", ttsParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_PLAY_MESSAGE", message.toString());
    }
}
