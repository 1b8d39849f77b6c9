// Stand-in for Google Play services' zat (sign-in request: account name and session id).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zat implements Parcelable {
    public final String accountName;
    public final int sessionId;

    public zat(String accountName, int sessionId) {
        this.accountName = accountName;
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeInt(sessionId);
    }

    public static final Parcelable.Creator<zat> CREATOR = new Parcelable.Creator<zat>() {
        @Override
        public zat createFromParcel(Parcel source) {
            return new zat(source.readString(), source.readInt());
        }

        @Override
        public zat[] newArray(int size) {
            return new zat[size];
        }
    };
}
