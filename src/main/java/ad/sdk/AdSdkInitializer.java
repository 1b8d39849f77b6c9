/*
 * Prepares the SDK when initialize is called. On Android 9 and later it gives each non-main
 * process its own WebView data directory. It then runs config setup and the service start on a new
 * thread. applyOption sets debug logging, download control or the main process name, and the name
 * must be set before initialize for the directory check to use it.
 */
package ad.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import config.SdkConfig;
import download.DownloadController;
import service.ServiceManager;
import util.ProcessUtil;
import util.SdkLog;

public class AdSdkInitializer {

    /**
     * Null or empty means the package name is used as the main process name.
     */
    public static String processName;

    public static synchronized void initialize(final Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {

                if (TextUtils.isEmpty(processName)) {
                    processName = context.getPackageName();
                }
                String pd = ProcessUtil.getProcessName(context);
                // WebView data directories must differ per process on Android P and later
                if (!processName.equals(pd)) {
                    // Must run before any WebView is created in this process, or the platform
                    // throws; the Throwable catch below logs that instead of crashing.
                    android.webkit.WebView.setDataDirectorySuffix(pd);
                }
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // These steps run in this order on the new thread, after initialize has
                    // returned, so the catch below does not cover failures here.
                    SdkConfig.init(context.getApplicationContext());
                    SdkConfig.load(null);
                    SdkConfig.prepare();
                    SdkConfig.update(null);
                    SdkConfig.flush();
                    ServiceManager.getInstance(context.getApplicationContext()).start();
                }
            }) .start();
        } catch (Throwable e) {
            SdkLog.error("IFLY_AD_SDK", e.toString());
        }
    }

    public static void applyOption(String key, Object value) {
        if ("debug_mode".equals(key) && value instanceof Boolean) {
            SdkLog.setDebug((Boolean) value);
        } else if ("download_control".equals(key) && value instanceof Boolean) {
            // A key with a value of the wrong type falls through every branch and is ignored, as
            // is any unknown key.
            DownloadController.setDownloadControl((Boolean) value);
        } else if ("main_process_name".equals(key) && value instanceof String) {
            processName = (String) value;
        }
    }
}
