package helper;

import util.AdUtils;

/**
 * Tells a download button whether the ad's app may be downloaded.
 */
public class AdDownloadHelper {
    public final AdUtils adUtils;

    public AdDownloadHelper(AdUtils adUtils) {
        this.adUtils = adUtils;
    }

    public boolean canDownload() {
        return adUtils != null && adUtils.hasAppInfo();
    }
}
