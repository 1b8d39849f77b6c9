package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

import sdk.SdkConfig;

/**
 * The app's own parameters for ad requests: its package name and version.
 */
public final class CommonParams {

    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        Context context = SdkConfig.context;
        if (context != null) {
            params.put("app_pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("app_version", String.valueOf(info.versionName));
            } catch (Exception ignored) {
            }
        }
        return params;
    }
}
