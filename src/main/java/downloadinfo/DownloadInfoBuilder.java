package downloadinfo;

import download.DownloadParams;

/**
 * Download parameters of a vertical-video ad's app, plus the ad's document id and the page it
 * is shown on.
 */
public class DownloadInfoBuilder extends DownloadParams {
    public String docId;
    public String pageTag;
}
