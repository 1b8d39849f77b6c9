/*
 * Caches the appsid read from the "sp_novel" SharedPreferences under "key_external_media_appsid".
 * getAppsid reads it again while the cache is empty or equals "unionappsid", so a value saved
 * later replaces either.
 */
package app.novel.appid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class AppIdUtils {

    public static final Boolean FLAG_FALSE = Boolean.FALSE;
    public static final Boolean FLAG_ALIAS = FLAG_FALSE;
    public static final Boolean FLAG_ALIAS_2 = AppIdUtils.FLAG_ALIAS;

    public static String channelId = "";

    public static String cachedAppsid = "";

    public static String deviceId = "";

    public static String sdkName = "unionnovelsdk";


    /**
     * 获取appsid
     */
    public static String getAppsid(final Context context) {
        if (TextUtils.isEmpty(cachedAppsid) || "unionappsid".equals(cachedAppsid)) {
            cachedAppsid = readAppsidFromPrefs(context);
        }
        return cachedAppsid;
    }

    public static String readAppsidFromPrefs(final Context context) {
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE. A null context or a missing key yields "", which
            // gets cached and retried on the next call.
            SharedPreferences sp = context.getSharedPreferences("sp_novel", 0);
            if (sp == null) {
                return "";
            }
            return sp.getString("key_external_media_appsid", "");
        } else {
            return "";
        }
    }
}
