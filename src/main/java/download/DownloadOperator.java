package download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;

/**
 * Pauses, resumes and starts the offline downloads of shelf books through the host's download
 * provider (control 1 = paused; status 190 = pending, 193 = paused by the app).
 */
public class DownloadOperator {
    public final ContentResolver resolver;
    public final String packageName;

    public DownloadOperator(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    public int pause(long downloadId) {
        ContentValues values = new ContentValues();
        values.put("control", 1);
        values.put("status", 193);
        return update(downloadId, values);
    }

    public int resume(long downloadId) {
        ContentValues values = new ContentValues();
        values.put("control", 0);
        values.put("status", 190);
        return update(downloadId, values);
    }

    /**
     * Starts the download again from its current bytes, as the given package's request.
     */
    public int start(Context context, long downloadId) {
        ContentValues values = new ContentValues();
        values.put("control", 0);
        values.put("status", 190);
        values.put("notificationpackage", context != null ? context.getPackageName() : packageName);
        return update(downloadId, values);
    }

    /**
     * The number of rows changed; 0 when the download provider is not there.
     */
    public int update(long downloadId, ContentValues values) {
        if (downloadId <= 0) {
            return 0;
        }
        try {
            return resolver.update(ContentUris.withAppendedId(DownloadsContract.ALL_DOWNLOADS_CONTENT_URI, downloadId), values, null, null);
        } catch (IllegalArgumentException | SecurityException e) {
            return 0;
        }
    }
}
