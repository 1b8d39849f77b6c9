/*
 * Abstract base for operations whose result type extends j7.m_2; the superclass constructor binds
 * each instance to ActivityRecognition.API and the given GoogleApiClient.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class ActivityRecognitionOperation<R extends j7.m_2> extends com.google.android.gms.common.api.internal.b_2.a_2<R, com.google.android.gms.internal.location.e_2> {

	public ActivityRecognitionOperation(GoogleApiClient googleApiClient) {
		super(ActivityRecognition.API, googleApiClient);
	}
}
