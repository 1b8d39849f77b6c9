package app.ipc.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The cross-process service manager: finds a named service's binder and registers one.
 */
public interface IPCServiceManager extends IInterface {
    IBinder getService(String name) throws RemoteException;

    void addService(String name, IBinder binder, boolean exported) throws RemoteException;
}
