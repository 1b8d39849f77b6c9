package ttscache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.novel.model.TtsRewardInfo;

/**
 * The TTS reward info of each chapter, by chapter id, as the content responses bring it.
 */
public class TtsRewardCache {
    public static final Map<String, TtsRewardInfo> cache = Collections.synchronizedMap(new HashMap<String, TtsRewardInfo>());
}
