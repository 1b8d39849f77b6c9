package storage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import runtime.AppContext;

/**
 * Whether the app may use the shared storage where offline books are kept.
 */
public class StorageChecker {

    public static boolean isStorageGranted() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
