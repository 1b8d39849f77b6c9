/*
 * Exposes a static init(Context) entry point whose body performs no work.
 */
package ads.network;

import android.content.Context;

public class SdkBootstrap {
    public static void init(Context context) {
    }


}
