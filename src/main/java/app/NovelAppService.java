package app;

import android.app.Application;

import runtime.AppContext;
import service.ServiceContract;

/**
 * The program's own host service: it hands out the running application.
 */
public class NovelAppService implements ServiceContract {
    public NovelAppService() {
    }

    @Override
    public Application getApplication() {
        return AppContext.getApplication();
    }
}
