/*
 * Declares a deprecated interface with two overloads that request activity updates for a
 * GoogleApiClient, delivered through a PendingIntent. Both require the activity recognition
 * permission and return a j7.h_2 of Status.
 */
package app.location;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

@Deprecated
public interface ActivityRecognitionApi {
	@NonNull
	@RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
	j7.h_2<Status> requestActivityUpdates(
		@NonNull GoogleApiClient client,
		long detectionIntervalMillis,
		@NonNull PendingIntent callbackIntent
	);

	/**
	 * Same as the overload above, but it takes no detection interval argument.
	 */
	@NonNull
	@RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
	j7.h_2<Status> requestActivityUpdates(
		@NonNull GoogleApiClient client,
		@NonNull PendingIntent callbackIntent
	);
}
