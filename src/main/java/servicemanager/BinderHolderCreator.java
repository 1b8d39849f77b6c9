package servicemanager;

import android.os.Parcel;
import android.os.Parcelable;

import app.ipc.BinderHolder;

/**
 * Reads a BinderHolder back from a parcel.
 */
public class BinderHolderCreator implements Parcelable.Creator<BinderHolder> {
    @Override
    public BinderHolder createFromParcel(Parcel source) {
        return new BinderHolder(source);
    }

    @Override
    public BinderHolder[] newArray(int size) {
        return new BinderHolder[size];
    }
}
