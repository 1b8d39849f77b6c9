// Stand-in for the SJM ad SDK's SjmDeviceId: the device's Android id.
package com.torrino.sjmsdk.core.DeviceId;

import android.content.Context;
import android.provider.Settings;

public class SjmDeviceId {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
