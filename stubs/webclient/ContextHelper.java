// Stand-in for the light-browser's context helper (not served): keeps the application context for
// the browser pieces.
package webclient;

import android.content.Context;

public class ContextHelper {
    public static Context appContext;

    public static void initAppContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
