package adcommon;

/**
 * Listener an app can hand to the ad formats for the downloads their app ads start. The formats only
 * pass it on to the ads they build.
 */
public interface DownloadListener {
}
