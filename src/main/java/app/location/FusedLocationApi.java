/*
 * Declares a deprecated interface for fused location operations on a GoogleApiClient. It covers
 * flushing, reading the last location and the availability, and adding or removing updates
 * delivered through a PendingIntent, a LocationListener or a LocationCallback. It also covers
 * setting a mock location and toggling mock mode. The getters return their values directly, while
 * every other method returns a j7.h_2 of Status. Every method except flushLocations and the three
 * removeLocationUpdates overloads carries a permission annotation that accepts either coarse or
 * fine location access.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface FusedLocationApi {

	/**
	 * A string constant that carries its own deprecation mark, separate from the interface's.
	 */
	@Deprecated
	@NonNull
	String LOCATION_ACTION = "com.google.android.location.LOCATION";

	/**
	 * A plain string constant; no method declared here takes or returns it.
	 */
	@NonNull
	String MOCK_LOCATION_KEY = "mockLocation";

	/**
	 * Takes only the client and carries no permission annotation.
	 */
	@NonNull
	j7.h_2<Status> flushLocations(@NonNull GoogleApiClient paramGoogleApiClient);

	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	Location getLastLocation(@NonNull GoogleApiClient paramGoogleApiClient);

	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	LocationAvailability getLocationAvailability(@NonNull GoogleApiClient paramGoogleApiClient);

	/**
	 * None of the three removal overloads carries a permission annotation; they mirror the request
	 * overloads by PendingIntent, LocationCallback and LocationListener.
	 */
	@NonNull
	j7.h_2<Status> removeLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull PendingIntent paramPendingIntent);

	@NonNull
	j7.h_2<Status> removeLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull LocationCallback paramLocationCallback);

	@NonNull
	j7.h_2<Status> removeLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull LocationListener paramLocationListener);

	/**
	 * There are four request overloads. A PendingIntent target takes no Looper, a LocationListener
	 * comes with or without one, and a LocationCallback is offered only together with a Looper.
	 */
	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	j7.h_2<Status> requestLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull LocationRequest paramLocationRequest, @NonNull PendingIntent paramPendingIntent);

	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	j7.h_2<Status> requestLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull LocationRequest paramLocationRequest, @NonNull LocationListener paramLocationListener);

	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	j7.h_2<Status> requestLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull LocationRequest paramLocationRequest, @NonNull LocationCallback paramLocationCallback, @NonNull Looper paramLooper);

	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	j7.h_2<Status> requestLocationUpdates(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull LocationRequest paramLocationRequest, @NonNull LocationListener paramLocationListener, @NonNull Looper paramLooper);

	/**
	 * Each of the two mock methods requires a location permission, just like the request methods.
	 */
	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	j7.h_2<Status> setMockLocation(@NonNull GoogleApiClient paramGoogleApiClient, @NonNull Location paramLocation);

	@NonNull
	@RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
	j7.h_2<Status> setMockMode(@NonNull GoogleApiClient paramGoogleApiClient, boolean paramBoolean);
}
