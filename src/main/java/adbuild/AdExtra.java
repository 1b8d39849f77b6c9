package adbuild;

/**
 * The extra data an inner ad carries for its download: the app's details as the server sent them.
 */
public class AdExtra {
    public String appName;
    public String packageName;
    public String versionName;
    public String developer;
    public String privacyUrl;
    public String permissionUrl;
}
