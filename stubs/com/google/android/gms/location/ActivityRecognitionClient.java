// Stand-in for Google Play services' ActivityRecognitionClient: bound to the context it was made for.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.internal.location.e_2;

public class ActivityRecognitionClient {
    public final e_2 client;

    public ActivityRecognitionClient(Context context) {
        this.client = new e_2(context);
    }
}
