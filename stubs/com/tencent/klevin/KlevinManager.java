// Stand-in for the Klevin ad SDK's KlevinManager. It keeps the config; with no app id it reports an error.
package com.tencent.klevin;

import android.content.Context;

import com.tencent.klevin.listener.InitializationListener;

public class KlevinManager {
    private static KlevinConfig config;

    public static void init(Context context, KlevinConfig klevinConfig, InitializationListener listener) {
        if (klevinConfig == null || klevinConfig.appId == null || klevinConfig.appId.isEmpty()) {
            if (listener != null) {
                listener.a(-1, "missing app id");
            }
            return;
        }
        config = klevinConfig;
        if (listener != null) {
            listener.b();
        }
    }
}
