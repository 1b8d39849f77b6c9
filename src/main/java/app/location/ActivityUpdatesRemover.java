/*
 * Captures a PendingIntent at construction. When accept is called, it casts both arguments and
 * passes the intent, with a StatusCallback wrapping the second argument, to L0 on the first.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

public final class ActivityUpdatesRemover implements k7.m_2 {
	public final PendingIntent pendingIntent;

	public ActivityUpdatesRemover(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object obj, Object obj2) throws RemoteException {
		PendingIntent pendingIntent = this.pendingIntent;
		com.google.android.gms.internal.location.e_2 client = (com.google.android.gms.internal.location.e_2) obj;
		p8.l_2 taskSource = (p8.l_2) obj2;
		// A new StatusCallback is created on each call, so separate calls never share one.
		client.L0(pendingIntent, new StatusCallback(taskSource));
	}
}
