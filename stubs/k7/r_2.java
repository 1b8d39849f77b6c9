// Stand-in for Google Play services' TaskUtil (obfuscated k7.r_2): completes a task from a Status.
package k7;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class r_2 {
    @SuppressWarnings("unchecked")
    public static <T> void a(Status status, T result, p8.l_2<T> taskSource) {
        if (status.isSuccess()) {
            taskSource.a(result);
        } else {
            taskSource.b(new ApiException(status));
        }
    }
}
