// Stand-in for Google Play services' RemoteCall (obfuscated k7.m_2): runs a call on a client, completing a task.
package k7;

import android.os.RemoteException;

public interface m_2 {
    void accept(Object client, Object taskSource) throws RemoteException;
}
