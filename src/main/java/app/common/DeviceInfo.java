package app.common;

import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

import sdk.SdkConfig;

/**
 * The device's parameters for ad requests: maker, model, OS version and screen size.
 */
public final class DeviceInfo {

    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("model", String.valueOf(Build.MODEL));
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
        if (SdkConfig.context != null) {
            DisplayMetrics dm = SdkConfig.context.getResources().getDisplayMetrics();
            params.put("screen_width", String.valueOf(dm.widthPixels));
            params.put("screen_height", String.valueOf(dm.heightPixels));
        }
        return params;
    }
}
