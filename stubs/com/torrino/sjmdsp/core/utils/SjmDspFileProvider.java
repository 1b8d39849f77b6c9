// Stand-in for the SJM DSP SDK's file provider helpers: where ad apps are downloaded and the Uri an
// installer is given for a file.
package com.torrino.sjmdsp.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import sdk.SdkConfig;

public class SjmDspFileProvider {
    public static File getDownloadDir(Context context) {
        Context ctx = context != null ? context : SdkConfig.context;
        File dir = ctx != null ? ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null && ctx != null) {
            dir = new File(ctx.getFilesDir(), "download");
        }
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    public static Uri getFileUri(String path) {
        return getFileUri(new File(path));
    }
}
