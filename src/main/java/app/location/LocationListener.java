/*
 * Single-method listener that receives a non-null Location.
 */
package app.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener
{
	void onLocationChanged(@NonNull Location paramLocation);
}
