// Stand-in for Google Play services' location client (obfuscated e_2). There is no Play services app
// here: the client keeps the registrations it is given and reports each call's status to the callback.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.b_2;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final Context context;
    public final List<PendingIntent> activityUpdates = new ArrayList<>();
    public final List<String> geofenceIds = new ArrayList<>();

    public e_2(Context context) {
        this.context = context;
    }

    /** Requests activity updates for the intent. */
    public void I0(PendingIntent intent, b_2.b_3 callback) {
        if (!activityUpdates.contains(intent)) {
            activityUpdates.add(intent);
        }
        callback.a(Status.RESULT_SUCCESS);
    }

    /** Removes the activity updates of the intent. */
    public void L0(PendingIntent intent, b_2.b_3 callback) {
        activityUpdates.remove(intent);
        callback.a(Status.RESULT_SUCCESS);
    }

    /** Removes the geofences with these request ids. */
    public void M0(List<?> requestIds, b_2.b_3 callback) {
        geofenceIds.removeAll(requestIds);
        callback.a(Status.RESULT_SUCCESS);
    }
}
