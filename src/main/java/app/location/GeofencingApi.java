/*
 * Declares a deprecated interface for adding geofences, from a plain list or a GeofencingRequest,
 * with a PendingIntent target. It also removes geofences either by a list of id strings or by
 * PendingIntent. Each method returns a j7.h_2 of Status.
 */
package app.location;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

@Deprecated
public interface GeofencingApi
{
	/**
	 * The list-based add is marked deprecated on its own. Like the request-based add, it requires
	 * fine location permission.
	 */
	@Deprecated
	@NonNull
	@RequiresPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
	j7.h_2<Status> addGeofences(
		@NonNull GoogleApiClient paramGoogleApiClient,
		@NonNull List<Geofence> paramList,
		@NonNull PendingIntent pendingIntent);

	@NonNull
	@RequiresPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
	j7.h_2<Status> addGeofences(
		@NonNull GoogleApiClient paramGoogleApiClient,
		@NonNull GeofencingRequest paramGeofencingRequest,
		@NonNull PendingIntent paramPendingIntent);

	/**
	 * Neither removal overload carries a permission annotation.
	 */
	@NonNull
	j7.h_2<Status> removeGeofences(
		@NonNull GoogleApiClient paramGoogleApiClient,
		@NonNull List<String> paramList);

	@NonNull
	j7.h_2<Status> removeGeofences(
		@NonNull GoogleApiClient paramGoogleApiClient,
		@NonNull PendingIntent pendingIntent);
}
