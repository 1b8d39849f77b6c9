// Stand-in for Google Play services' zaa (sign-in result: version, status code and resolution intent).
package com.google.android.gms.signin.internal;

import android.content.Intent;

public class zaa {
    public final int versionCode;
    public final int connectionResultCode;
    public final Intent rawAuthResolutionIntent;

    public zaa(int versionCode, int connectionResultCode, Intent rawAuthResolutionIntent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.rawAuthResolutionIntent = rawAuthResolutionIntent;
    }
}
