package adinner;

import util.AdUtils;

/**
 * The app and ad a download ad view fetches for.
 */
public class VelroRaInnerDownloadHelper {
    public final AdUtils adUtils;

    public VelroRaInnerDownloadHelper(AdUtils adUtils) {
        this.adUtils = adUtils;
    }
}
