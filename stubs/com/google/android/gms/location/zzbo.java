// Stand-in for Google Play services' zzbo (one batched location status).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbo implements Parcelable {
    public final int status;
    public final long elapsedRealtimeNs;

    public zzbo(int status, long elapsedRealtimeNs) {
        this.status = status;
        this.elapsedRealtimeNs = elapsedRealtimeNs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeLong(elapsedRealtimeNs);
    }

    public static final Parcelable.Creator<zzbo> CREATOR = new Parcelable.Creator<zzbo>() {
        @Override
        public zzbo createFromParcel(Parcel source) {
            return new zzbo(source.readInt(), source.readLong());
        }

        @Override
        public zzbo[] newArray(int size) {
            return new zzbo[size];
        }
    };
}
