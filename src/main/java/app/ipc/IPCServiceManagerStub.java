package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import app.ipc.proxy.IPCServiceManager;
import app.ipc.proxy.IPCServiceManagerProxy;
import servicemanager.HostRuntime;
import servicemanager.ServiceEntry;
import servicemanager.ServiceTable;

public class IPCServiceManagerStub extends Binder implements IPCServiceManager {

    public IPCServiceManagerStub(HostRuntime runtime) {
        attachInterface(this, "com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
    }

    public static IPCServiceManager getDefault() {
        return IPCServiceManagerProxy.defaultImpl;
    }


    public static IPCServiceManager asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
        if (iin != null && iin instanceof IPCServiceManager) {
            return (IPCServiceManager) iin;
        }
        return new IPCServiceManagerProxy(obj);
    }

    @Override
    public IBinder getService(String name) {
        final ServiceTable localService = ServiceTable.localServices.get(name);
        if(localService != null){
            throw null;
        }

        final ServiceEntry entry = ServiceTable.services.get(name);
        if(entry != null){
            if(!entry.exported && Binder.getCallingUid() != Process.myUid()){
                throw new SecurityException();
            }
            return entry.binder;
        }

        return null;
    }

    @Override
    public void addService(String name, IBinder binder, boolean exported) {
        ServiceTable.addService(name, binder, exported);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean checkService(String name) {
        return ServiceTable.checkService(name);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
                return true;
            }

            // getService
            case 1: {
                data.enforceInterface("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
                String name = data.readString();
                IBinder binder = getService(name);
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                return true;
            }

            // addService
            case 3: {
                data.enforceInterface("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
                String name = data.readString();
                IBinder binder = data.readStrongBinder();
                boolean exported = data.readInt() != 0;
                addService(name, binder, exported);
                reply.writeNoException();
                return true;
            }

            // checkService
            case 2: {
                data.enforceInterface("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
                String name = data.readString();
                boolean exported = checkService(name);
                reply.writeNoException();
                reply.writeInt(exported?1:0);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

}
