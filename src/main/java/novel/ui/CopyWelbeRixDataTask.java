package novel.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the reader start's boot and cache state, kept in NovelPerfLogger, to the reader-start event.
 */
public final class CopyWelbeRixDataTask {

    private CopyWelbeRixDataTask() {
    }

    public static void fillExt(JSONObject ext) throws JSONException {
        ext.put("coldBoot", NovelPerfLogger.coldBoot);
        ext.put("useCache", NovelPerfLogger.useCache);
        ext.put("forceUpdate", NovelPerfLogger.forceUpdate);
        ext.put("chapterIndex", NovelPerfLogger.chapterIndex);
    }
}
