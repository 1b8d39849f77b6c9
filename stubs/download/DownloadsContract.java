// Stand-in for the host's download provider contract (the system DownloadManager's content
// provider). Only the two URIs the shelf code names.
package download;

import android.net.Uri;

public final class DownloadsContract {

    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    public static final Uri ALL_DOWNLOADS_CONTENT_URI = Uri.parse("content://downloads/all_downloads");

    private DownloadsContract() {
    }
}
