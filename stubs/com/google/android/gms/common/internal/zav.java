// Stand-in for Google Play services' zav (sign-in response: connection status and scopes).
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zav implements Parcelable {
    public final int statusCode;
    public final boolean saveDefaultAccount;

    public zav(int statusCode, boolean saveDefaultAccount) {
        this.statusCode = statusCode;
        this.saveDefaultAccount = saveDefaultAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeInt(saveDefaultAccount ? 1 : 0);
    }

    public static final Parcelable.Creator<zav> CREATOR = new Parcelable.Creator<zav>() {
        @Override
        public zav createFromParcel(Parcel source) {
            return new zav(source.readInt(), source.readInt() != 0);
        }

        @Override
        public zav[] newArray(int size) {
            return new zav[size];
        }
    };
}
