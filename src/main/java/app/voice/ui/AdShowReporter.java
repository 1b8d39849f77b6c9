/*
 * Sends an ad show success analytics event with the page type, ad type and page source, but only
 * once, guarded by a boolean kept in preferences.
 */
package app.voice.ui;

import android.content.SharedPreferences;

import event.EventTracker;

import java.util.HashMap;

public class AdShowReporter {
    public static void reportAdShowSuccess(String adType, String pageType, String pageSource) {
        // The flag is written before the event is tracked, so later calls skip even if this one's
        // event never arrives; clearing the preferences allows one more report.
        if (!SpUtils.getPreferences().getBoolean("key_is_upload_ad_show_success", false)) {
            SharedPreferences.Editor edit = SpUtils.getPreferences().edit();
            edit.putBoolean("key_is_upload_ad_show_success", true);
            edit.apply();

            HashMap objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("pageType", pageType);
            objectObjectHashMap.put("adType", adType);
            objectObjectHashMap.put("pageSource", pageSource);
            EventTracker.track("ad_show_success_view", objectObjectHashMap);
        }
    }
}
