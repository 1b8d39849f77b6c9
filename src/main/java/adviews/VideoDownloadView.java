package adviews;

/**
 * Banner template "ad_video_download": the video cover with an app download button.
 */
public class VideoDownloadView extends BannerAdView {
    public VideoDownloadView(boolean legal) {
        super(legal, 320, 180);
    }
}
