// Stand-in for the ad SDK's permission helper (util.PermissionHelper of the SJM ad SDK): answers
// from the permissions the app holds now; it asks the user nothing.
package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionHelper {

    public interface Callback {
        void onResult(boolean hasPermission);
    }

    /** Storage is writable from Android 10 on (app-specific storage), else with the permission. */
    public static void requestStoragePermission(Context context, Callback callback) {
        boolean granted = Build.VERSION.SDK_INT >= 29 || (context != null
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
        callback.onResult(granted);
    }

    public static void requestInstallPermission(Context context, Callback callback) {
        boolean granted = context != null && context.getPackageManager().canRequestPackageInstalls();
        callback.onResult(granted);
    }
}
