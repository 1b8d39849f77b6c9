// Stand-in for the Oneway ad SDK's entry: keeps the configured app id.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    private static String appId;

    public static void configure(Context context, String id) {
        appId = id;
    }

    static String getAppId() {
        return appId;
    }
}
