package app;

import android.app.Application;

import app.init.NovelInitializer;
import app.registry.ServiceRegistry;
import app.ui.listeners.ActivityTracker;
import host.AppHostBridge;
import runtime.AppContext;

/**
 * The program's application: sets the one application context, starts the activity tracker,
 * registers the host service, hands in the host's bridge and readies the novel module.
 */
public class NovelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        ActivityTracker.getInstance();
        ServiceRegistry.register(NovelAppService.class);
        session.ReaderSessions.currentSession = new AppHostBridge(this);
        NovelInitializer.getInstance().init();
    }
}
