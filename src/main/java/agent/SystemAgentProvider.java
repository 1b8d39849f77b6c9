package agent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version name for the user agent; "0.0" when the package can't be read.
 */
public class SystemAgentProvider {
    public String getVersion(Context context) {
        if (context == null) {
            return "0.0";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "0.0";
        } catch (PackageManager.NameNotFoundException e) {
            return "0.0";
        }
    }
}
