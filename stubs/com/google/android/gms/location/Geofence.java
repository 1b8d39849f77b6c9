// Stand-in for Google Play services' Geofence.
package com.google.android.gms.location;

public interface Geofence {
    String getRequestId();
}
