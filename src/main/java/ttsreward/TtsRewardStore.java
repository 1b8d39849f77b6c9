package ttsreward;

import android.text.TextUtils;

import app.novel.model.TtsRewardInfo;
import ttscache.TtsRewardCache;

/**
 * Looks up the TTS reward info cached for a chapter.
 */
public class TtsRewardStore {

    public static TtsRewardInfo get(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        return TtsRewardCache.cache.get(cid);
    }
}
