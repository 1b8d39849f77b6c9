package sdk;

import android.content.Context;

/** What the ad SDK reports about itself in its event logs. */
public final class SdkConfig {
    public static String sdkVersion = "1.0.0";
    public static String platformId;
    public static Context context;
}
