package rolesupport;

import org.json.JSONObject;

import app.novel.model.TtsMultiRolesInfo;
import ttscache.TtsMultiRolesCache;

/**
 * The multi-role read-aloud offer of the chapter the engine names ({"cid": ...}), as the chapter's
 * content answer left it in TtsMultiRolesCache; null when there is none or the text is not JSON.
 */
public class MultiRoleParser {
    public static TtsMultiRolesInfo parse(String params) {
        try {
            return TtsMultiRolesCache.cache.get(new JSONObject(params).optString("cid"));
        } catch (Exception e) {
            return null;
        }
    }
}
