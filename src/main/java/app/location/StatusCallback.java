/*
 * Behaves like NullableStatusCallback, with two differences: b has no null check, and the
 * constructor stores its argument without calling o7.l_2.k. Results go to k7.r_2.a, and each
 * failure status is wrapped in an ApiException and passed to taskSource.b.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusCallback implements com.google.android.gms.common.api.internal.b_2.b_3 {
	public final p8.l_2<Void> taskSource;

	public StatusCallback(p8.l_2<Void> taskSource) {
		this.taskSource = taskSource;
	}

	@Override
	public final void a(Object result) {
		k7.r_2.a((Status)result, null, this.taskSource);
	}

	@Override
	public final void b(Status status) {
		this.taskSource.b(new ApiException(status));
	}
}
