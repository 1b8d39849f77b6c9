package ttsad;

import app.novel.model.TtsRewardInfo;

/**
 * The listen-reward offer a free-listening reward video is loading for.
 */
public class TtsFlowHolder {
    public static TtsRewardInfo flowData;
}
