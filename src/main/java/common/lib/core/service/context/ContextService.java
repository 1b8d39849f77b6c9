package common.lib.core.service.context;

import android.content.Context;

/**
 * The shelf's hold on the application context: prepare() makes sure the application context is
 * the one later shelf writes use.
 */
public class ContextService {
    public static volatile Context appContext;

    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }

    public static ContextService of(Context context) {
        return new ContextService(context);
    }

    public void prepare() {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
