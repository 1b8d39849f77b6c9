// Stand-in for Google Play services' zzbe (a parcelled geofence).
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbe implements Parcelable {
    public final String requestId;
    public final double latitude;
    public final double longitude;
    public final float radius;
    public final long expireAt;
    public final int transitionTypes;

    public zzbe(String requestId, double latitude, double longitude, float radius, long expireAt, int transitionTypes) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expireAt = expireAt;
        this.transitionTypes = transitionTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeLong(expireAt);
        dest.writeInt(transitionTypes);
    }

    public static final Parcelable.Creator<zzbe> CREATOR = new Parcelable.Creator<zzbe>() {
        @Override
        public zzbe createFromParcel(Parcel source) {
            return new zzbe(source.readString(), source.readDouble(), source.readDouble(), source.readFloat(), source.readLong(), source.readInt());
        }

        @Override
        public zzbe[] newArray(int size) {
            return new zzbe[size];
        }
    };
}
