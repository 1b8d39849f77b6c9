package appinfo;

import android.content.Context;

import runtime.AppContext;

/**
 * The app's own name, as its manifest label gives it.
 */
public class AppInfoProvider {
    public static final AppInfoProvider instance = new AppInfoProvider();

    public static AppInfoProvider getInstance() {
        return instance;
    }

    public String getAppName() {
        Context context = AppContext.getAppContext();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }
}
