package report;

import com.xlx.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.xlx.speech.voicereadsdk.bean.req.UploadErrorData;

import java.util.HashMap;

import event.EventTracker;

/**
 * Records the voice-ad pages' reports: the app an ad leads to, and the SDK's crashes.
 */
public class DataReporter {
    public static void reportAppInfo(BaseAppInfo info) {
        if (info == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("adId", info.adId);
        map.put("logId", info.logId);
        map.put("packageName", info.packageName);
        EventTracker.track("app_info", map);
    }

    public static void reportError(UploadErrorData data) {
        if (data == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", data.appId);
        map.put("resourceId", data.resourceId);
        map.put("userId", data.userId);
        map.put("mediaUserId", data.mediaUserId);
        map.put("type", data.type);
        map.put("error", data.error);
        EventTracker.track("sdk_error", map);
    }
}
