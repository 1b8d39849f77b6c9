/*
 * Adapts result and failure callbacks onto a p8.l_2. The method a hands the result, cast to
 * Status, to k7.r_2.a together with that p8.l_2. The method b passes an ApiException built from
 * the status to taskSource.b, unless the status is null.
 */
package app.location;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class NullableStatusCallback implements com.google.android.gms.common.api.internal.b_2.b_3 {
	public final p8.l_2<Void> taskSource;

	public NullableStatusCallback(p8.l_2<Void> taskSource) {
		// o7.l_2.k is applied to the argument before it is stored.
		o7.l_2.k(taskSource);
		this.taskSource = taskSource;
	}

	@Override
	public final void a(Object result) {
        k7.r_2.a((Status)result, null, this.taskSource);
    }

	@Override
	public final void b(@Nullable Status status) {
		// A null status returns without calling taskSource, so this call leaves it untouched.
		if (status == null) {
			return;
		}
		this.taskSource.b(new ApiException(status));
    }
}
