package download;

import android.net.Uri;

/**
 * What an ad's app download needs: the app's name, icon and package, where to fetch and open it,
 * and the ad it came from.
 */
public class DownloadParams {
    public String title;
    public String iconUrl;
    public String packageName;
    public String appName;
    public String openUrl;
    public String downloadUrl;
    public String adId;
    public String extra;
    public String source;
    public String token;
    public Uri uri;
}
