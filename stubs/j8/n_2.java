// Stand-in for Google Play services' activity-recognition client builder (obfuscated j8.n_2).
package j8;

import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.internal.location.e_2;

public final class n_2 extends a_2.a_3<e_2, a_2.d_2.d_3> {
    @Override
    public e_2 a(Context context, a_2.d_2.d_3 options) {
        return new e_2(context);
    }
}
