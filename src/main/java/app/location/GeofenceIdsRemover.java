/*
 * Holds a list of request ids. In accept, it casts both arguments and passes the list to M0 on the
 * first, with a StatusCallback wrapping the second.
 */
package app.location;

import android.os.RemoteException;

import java.util.List;

public final class GeofenceIdsRemover implements k7.m_2 {
	/**
	 * Stores the caller's list reference, not a copy, so later changes by the caller are visible
	 * through this field.
	 */
	public final List requestIds;

	public GeofenceIdsRemover(List requestIds) {
		this.requestIds = requestIds;
	}

	@Override
	public final void accept(Object obj, Object obj2) throws RemoteException {
		List list = this.requestIds;
		com.google.android.gms.internal.location.e_2 client = (com.google.android.gms.internal.location.e_2) obj;
		p8.l_2 taskSource = (p8.l_2) obj2;
		client.M0(list, new StatusCallback(taskSource));
	}
}
