package hostinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.AppContext;

/**
 * The host app's version, read from its package.
 */
public class HostInfo {
    public static JSONObject getVersionInfo() {
        JSONObject info = new JSONObject();
        Context context = AppContext.get();
        try {
            if (context != null) {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.put("versionName", pi.versionName);
                info.put("versionCode", pi.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
