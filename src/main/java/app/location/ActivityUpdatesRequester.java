/*
 * Captures a PendingIntent at construction. When accept is called, it casts both arguments and
 * passes the intent to I0 on the first argument, together with a NullableStatusCallback around the
 * second.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

public final class ActivityUpdatesRequester implements k7.m_2 {
	public final PendingIntent pendingIntent;

	public ActivityUpdatesRequester(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object obj, Object obj2) throws RemoteException {
		PendingIntent pendingIntent = this.pendingIntent;
		com.google.android.gms.internal.location.e_2 client = (com.google.android.gms.internal.location.e_2) obj;
		p8.l_2 taskSource = (p8.l_2) obj2;
		// Unlike the remover, this uses NullableStatusCallback, whose b returns early on a null
		// status.
		client.I0(pendingIntent, new NullableStatusCallback(taskSource));
	}
}
