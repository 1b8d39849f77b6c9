package app.ipc.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.IPCServiceManagerStub;

public class IPCServiceManagerProxy implements IPCServiceManager {

    public IBinder remote;
    public static IPCServiceManager defaultImpl;

    public IPCServiceManagerProxy(IBinder remote) {
        this.remote = remote;
    }


    @Override
    public IBinder getService(String name) throws RemoteException {
        IBinder returnValue = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
            data.writeString(name);
            if (!remote.transact(1, data, reply, 0) &&
                    IPCServiceManagerStub.getDefault() != null) {
                returnValue = IPCServiceManagerStub.getDefault().getService(name);
            } else {
                reply.readException();
                returnValue = reply.readStrongBinder();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return returnValue;
    }

    @Override
    public void addService(String name, IBinder binder, boolean exported) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
            data.writeString(name);
            data.writeStrongBinder(binder);
            data.writeInt(exported ? 1 : 0);
            if (!remote.transact(3, data, reply, 0) &&
                    IPCServiceManagerStub.getDefault() != null) {
                IPCServiceManagerStub.getDefault().addService(name, binder, exported);
            } else {
                reply.readException();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
