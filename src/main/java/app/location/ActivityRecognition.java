/*
 * Holds the static entry points for activity recognition: a service-name constant, a client key
 * and a client builder that are both passed into the API object, a deprecated api instance, and
 * two factory methods that each return a new ActivityRecognitionClient.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.ActivityRecognitionClient;

public class ActivityRecognition {
	@NonNull
	public static final String SERVICE_NAME = "activity_recognition";

	/**
	 * Shared by reference with API below, which receives this same instance as its key.
	 */
	public static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.internal.location.e_2> clientKey =
			new com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.internal.location.e_2>();

	public static final com.google.android.gms.common.api.a_2.a_3<com.google.android.gms.internal.location.e_2, com.google.android.gms.common.api.a_2.d_2.d_3>
			clientBuilder = new j8.n_2();

	/**
	 * Built from clientBuilder and clientKey, which must stay declared above it: static fields
	 * initialise in textual order, so moving this line up would pass null for both.
	 */
	@NonNull
	public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.d_3>
			API = new com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.d_3>("ActivityRecognition.API", clientBuilder, clientKey);

	@Deprecated
	@NonNull
	public static final ActivityRecognitionApi api = new g8.c0_2();

	/**
	 * Each call constructs a new client, and nothing is cached between calls.
	 */
	@NonNull
	public static ActivityRecognitionClient getClient(@NonNull Activity activity) {
		return new ActivityRecognitionClient(activity);
	}

	@NonNull
	public static ActivityRecognitionClient getClient(@NonNull Context context) {
		return new ActivityRecognitionClient(context);
	}
}
