// Stand-in for Google Play services' ActivityTransition: an activity type and a transition type (enter/exit).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityTransition implements Parcelable {
    public final int activityType;
    public final int transitionType;

    public ActivityTransition(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    /** The activity type. */
    public int z() {
        return activityType;
    }

    /** The transition type. */
    public int A() {
        return transitionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityType);
        dest.writeInt(transitionType);
    }

    public static final Parcelable.Creator<ActivityTransition> CREATOR = new Parcelable.Creator<ActivityTransition>() {
        @Override
        public ActivityTransition createFromParcel(Parcel source) {
            return new ActivityTransition(source.readInt(), source.readInt());
        }

        @Override
        public ActivityTransition[] newArray(int size) {
            return new ActivityTransition[size];
        }
    };
}
