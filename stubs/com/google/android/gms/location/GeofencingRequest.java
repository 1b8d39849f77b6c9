// Stand-in for Google Play services' GeofencingRequest: geofences and their initial trigger.
package com.google.android.gms.location;

import com.google.android.gms.internal.location.zzbe;
import java.util.List;

public class GeofencingRequest {
    public final List<zzbe> geofences;
    public final int initialTrigger;
    public final String tag;
    public final String attributionTag;

    public GeofencingRequest(List<zzbe> geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.attributionTag = attributionTag;
    }
}
