package ads.network;

import java.util.HashMap;
import java.util.Map;

import sdk.SdkConfig;

/**
 * Parameters every signed request carries: the SDK version, the platform id and the time.
 */
public enum BaseParams {
    INSTANCE;

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", SdkConfig.sdkVersion);
        if (SdkConfig.platformId != null) {
            params.put("sjm_id", SdkConfig.platformId);
        }
        params.put("os", "android");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
