// Stand-in for the iFlytek ad SDK's SdkConfig: keeps the context and the config text it was given.
package config;

import android.content.Context;

public class SdkConfig {
    private static Context context;
    private static String config;
    private static boolean ready;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void load(String text) {
        config = text;
    }

    public static void prepare() {
        ready = context != null;
    }

    public static void update(String text) {
        if (text != null) {
            config = text;
        }
    }

    public static void flush() {
    }
}
