package app.novel.model;

/**
 * A recorded ad app download: the app, where it came from and how often the user was reminded
 * to install it.
 */
public class DownloadInfo {
    public String id;
    public String adId;
    public String title;
    public String iconUrl;
    public String packageName;
    public String appName;
    public String versionCode;
    public String extraParam;
    public String openUrl;
    public String downloadUrl;
    public String extra;
    public int remindCount;
}
