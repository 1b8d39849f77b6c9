// Stand-in for the SJM ad SDK's entry: keeps the app id it was started with.
package com.torrino.sjmsdk;

import android.content.Context;

public class SjmSdk {
    private static Context context;
    private static String appId;

    public static void init(Context appContext, String id) {
        context = appContext;
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
