package runtime;

import android.app.Application;
import android.content.Context;

/**
 * The context getters under the holder's name; the context itself is kept by AppContext.
 */
public class AppContextHolder {
    public static Application getApplication() {
        return AppContext.getApplication();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Context getAppContext() {
        return AppContext.getAppContext();
    }
}
