package adbuild;

import download.DownloadParams;

/**
 * The download parameters of an inner ad, filled field by field before a request is made of them.
 */
public class AdModelBuilder extends DownloadParams {
}
