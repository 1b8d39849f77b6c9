// Stands in for the outside voice-ad SDK (com.xlx.speech): one download helper per ad id, log id and package.
package com.xlx.speech.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppDownloadHelper extends DownloadHelper {
    public static final Map<String, AppDownloadHelper> helpers = new HashMap<String, AppDownloadHelper>();

    public AppDownloadHelper(String adId, String logId, String packageName) {
        super(adId, logId, packageName);
    }

    public static synchronized AppDownloadHelper obtain(Context context, String adId, String logId, String packageName) {
        String key = adId + "_" + logId + "_" + packageName;
        AppDownloadHelper helper = helpers.get(key);
        if (helper == null) {
            helper = new AppDownloadHelper(adId, logId, packageName);
            helpers.put(key, helper);
        }
        return helper;
    }
}
