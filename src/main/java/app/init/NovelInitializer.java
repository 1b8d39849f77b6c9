package app.init;

import android.app.Application;
import android.content.Context;

import app.display.DisplayUtils;
import runtime.AppContext;

/**
 * Readies the novel module once per process: the application context and the display metrics.
 * The host entry points call init() before their work; it is cheap after the first call.
 */
public class NovelInitializer {
    public static NovelInitializer instance;
    public boolean ready;

    public static synchronized NovelInitializer getInstance() {
        if (instance == null) {
            instance = new NovelInitializer();
        }
        return instance;
    }

    /**
     * For callers that only have a context, such as broadcast receivers.
     */
    public static void init(Context context) {
        if (AppContext.getApplication() == null && context != null
                && context.getApplicationContext() instanceof Application) {
            AppContext.init((Application) context.getApplicationContext());
        }
        getInstance().init();
    }

    public synchronized void init() {
        if (ready) {
            return;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        DisplayUtils.initDisplayMetrics(context);
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
