package servicemanager;

import android.os.IBinder;

/**
 * A registered service: its binder and whether other apps may reach it.
 */
public class ServiceEntry {
    public final IBinder binder;
    public final boolean exported;

    public ServiceEntry(IBinder binder, boolean exported) {
        this.binder = binder;
        this.exported = exported;
    }
}
