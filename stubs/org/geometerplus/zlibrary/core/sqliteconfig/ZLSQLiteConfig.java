// Stand-in for the e-book engine's option store (org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig,
// from the reader AAR). The reader's options (option.*) keep their values in SharedPreferences, so
// d(context) only records the context the store is opened with.
package org.geometerplus.zlibrary.core.sqliteconfig;

import android.content.Context;

public final class ZLSQLiteConfig {
    public static Context context;

    private ZLSQLiteConfig() {
    }

    /** Opens the option store for the given context. */
    public static void d(Context c) {
        context = c != null ? c.getApplicationContext() : null;
    }
}
