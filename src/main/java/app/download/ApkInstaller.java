/*
 * Builds the system package-installer intent for an APK file and gates it behind the
 * install-permission check. Intents carry the provider URI of the file with the APK MIME type.
 * installWithPermission reports a start event, then either installs through the current activity
 * or opens the unknown-sources settings screen, reporting success or failure. installWhenPermitted
 * installs from a path only when permission is granted and reports nothing.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.torrino.sjmdsp.core.utils.SjmDspFileProvider;

import java.io.File;

import ad.AdItem;
import core.ActivityHolder;
import app.brataza.EventReporter;

import util.DebugLog;
import util.PermissionHelper;

public class ApkInstaller {


    /**
     * Request code for the settings screen; whatever handles that activity result must match this
     * value.
     */
    public static int REQUEST_INSTALL_CODE = 15679;

    public static Intent buildInstallIntent(File file) {
        return buildInstallIntent(SjmDspFileProvider.getFileUri(file));
    }

    public static Intent buildInstallIntent(String filePath) {
        return buildInstallIntent(SjmDspFileProvider.getFileUri(filePath));
    }

    public static Intent buildInstallIntent(Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // From API 24 the provider URI needs a read grant for the installer. Below that, the
        // intent only gets NEW_TASK.
        if (Build.VERSION.SDK_INT >= 24) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return install;
    }

    public static void startInstall(Context context, String filePath) {
        context.startActivity(buildInstallIntent(filePath));
    }

    public static void installApk(Context context, File file) {
        DebugLog.print("");
        Log.i("installApk:", "");
        // Starts the intent from the held activity rather than the passed context.
        ActivityHolder.getInstance().getActivity().startActivity(buildInstallIntent(file));
        Log.i("installApk:", "");
        DebugLog.print("");

    }

    public static void installFromPath(Context context, String filePath) {
        ApkInstaller.startInstall(context, filePath);
    }

    public static void installWithPermission(Context context, AdItem data, File file) {
        EventReporter.reportEvent(data, "EVENT_INSTALL_START", "onStart");
        PermissionHelper.requestInstallPermission(context, new PermissionHelper.Callback() {
            @Override
            public void onResult(boolean hasPermission) {
                if (hasPermission) {
                    ApkInstaller.installApk(context, file);
                    EventReporter.reportEvent(data, "EVENT_INSTALL_SUCCESS", "HasPermission");
                } else {
                    Activity activity = ActivityHolder.getInstance().getActivity();
                    // The "package:" URI points the settings screen at this app's own entry.
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            packageURI);
                    activity.startActivityForResult(intent, REQUEST_INSTALL_CODE);
                    EventReporter.reportEvent(data, "EVENT_INSTALL_FAIL", "onFailure:NoInstallPermission");
                }
            }
        });
    }

    public static void installWhenPermitted(Context context, AdItem data, String filePath) {
        PermissionHelper.requestInstallPermission(context, new PermissionHelper.Callback() {
            @Override
            public void onResult(boolean hasPermission) {
                if (hasPermission) {
                    ApkInstaller.installFromPath(context, filePath);
                }
            }
        });
    }
}
