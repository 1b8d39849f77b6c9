package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import servicemanager.BinderHolderCreator;

public class BinderHolder implements Parcelable {
    public IBinder binder;

    public BinderHolder(IBinder binder){
        this.binder = binder;
    }

    public BinderHolder(Parcel source) {
        this.binder = source.readStrongBinder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    public static final Parcelable.Creator<BinderHolder> CREATOR = new BinderHolderCreator();
}
