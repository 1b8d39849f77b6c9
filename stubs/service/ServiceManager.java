// Stand-in for the iFlytek ad SDK's ServiceManager: one per process, started once.
package service;

import android.content.Context;

public class ServiceManager {
    private static ServiceManager instance;
    private final Context context;
    private boolean started;

    private ServiceManager(Context context) {
        this.context = context;
    }

    public static synchronized ServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceManager(context);
        }
        return instance;
    }

    public void start() {
        started = true;
    }
}
