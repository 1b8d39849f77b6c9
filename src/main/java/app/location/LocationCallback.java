/*
 * Abstract base whose two handlers, one for availability changes and one for location results,
 * have empty bodies, so a subclass overrides only those it needs.
 */
package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback
{
	public LocationCallback() {}

	public void onLocationAvailability(@NonNull LocationAvailability paramLocationAvailability) {}

	public void onLocationResult(@NonNull LocationResult paramLocationResult) {}
}
