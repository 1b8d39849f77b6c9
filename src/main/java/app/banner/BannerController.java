/*
 * Singleton that drives the reading-page banner. refreshBanner polls the ad queue, and when an ad
 * arrives, showAd turns it into a banner view by matching its style and, for "afd" ads, its
 * template. Pic and text-pic ads may be replaced by an install reminder for a finished download,
 * which sets needsRefresh so the next countdown uses the reminder delay. Each built view gets an
 * attach listener that links the countdown and reader lifecycle callbacks to the view being on
 * screen. Helper methods build the parameter and download-request objects that the views are bound
 * to.
 */
package app.banner;

import android.text.TextUtils;

import android.view.View;

import util.AdUtils;
import download.NovelRequestBuilder;

import adparams.AfdAdParams;
import adparams.AfdVideoAdParams;
import adparams.BaiduAdParams;
import adparams.InstallReminderParams;
import adparams.PicAdParams;
import adparams.TextPicAdParams;

import ads.AdItem;
import ads.AfdAd;
import ads.BaiduBannerAd;
import ads.PicBannerAd;
import ads.TextPicBannerAd;

import adviews.BannerAdView;
import adviews.BigImageDownloadView;
import adviews.BigImageView;
import adviews.InstallReminderView;
import adviews.PicBannerView;
import adviews.SmallImageDownloadView;
import adviews.SmallImageView;
import adviews.TextPicView;
import adviews.VideoAdView;
import adviews.VideoDownloadView;

import app.novel.model.DownloadInfo;

import download.DownloadParams;

import novel.ui.NovelLogger;

import novel.util.ClickThrottle;

import adparam.AdParamB;
import report.AdReporter;

public class BannerController {



    /**
     * Source of ads; refreshBanner polls it with a new AdLoadCallback each time.
     */
    public BannerAdQueue adQueue = new BannerAdQueue();

    public static volatile BannerController instance;
    public String adType;




    /**
     * Set before each poll; while it is true, a non-forced refresh returns early.
     */
    public static boolean loading;


    /**
     * The ad being shown, assigned by AdShowTask before showAd. showAd reads its style and fields
     * through this field, so it must be assigned first.
     */
    public AdItem currentAd;
    /**
     * True after showAd shows an install reminder instead of the ad. AdShowTask resets it before
     * each showAd, then uses it to choose the reminder delay.
     */
    public boolean needsRefresh;


    /**
     * View built by the latest showAd, or null when the ad's style or template maps to no view.
     */
    public View bannerView;

    /**
     * Double-checked lazy creation; the field is volatile, so other threads see the finished
     * instance.
     */
    public static BannerController getInstance() {
        if (instance == null) {
            synchronized (BannerController.class) {
                if (instance == null) {
                    instance = new BannerController();
                    return instance;
                }
            }
        }
        return instance;
    }
    /**
     * Turns a finished download record into the request used by the reminder view. An empty
     * openUrl falls back to downloadUrl, the source is marked with the RETARGET code, and null
     * input gives null.
     */
    public final NovelRequestBuilder convertAdInfo(DownloadInfo info) {
        if (info == null) return null;
        DownloadParams builder = new DownloadParams();
        builder.title = info.title;
        builder.iconUrl = info.iconUrl;
        builder.packageName = info.packageName;
        builder.openUrl = TextUtils.isEmpty(info.openUrl) ? info.downloadUrl :  info.openUrl;
        builder.downloadUrl = info.downloadUrl;
        builder.adId = info.adId;
        builder.extra = info.extra;
        builder.source = AdParamB.RETARGET.code;
        return new NovelRequestBuilder(builder);
    }
    /**
     * Does nothing for a null ad or an empty style. Otherwise the matching case reassigns
     * bannerView, and a case whose type check fails leaves bannerView as it was.
     */
    public final void showAd(AdItem ad) {
        if (ad != null && !TextUtils.isEmpty(ad.style)) {
            DownloadInfo info;
            switch (currentAd.style) {
                case "banner_baidu": {
                    final BaiduBannerAd aB;
                    if (currentAd != null && currentAd instanceof BaiduBannerAd) {
                        aB = (BaiduBannerAd) currentAd;
                        bannerView = new PicBannerView(false, aB.imageUrl, new BaiduAdParams(false, aB.reportId));
                    }
                    break;
                }
                case "banner_pic_text": {
                    if (currentAd != null && currentAd instanceof TextPicBannerAd) {
                        // When the ad does not set skipReminder and a completed download is
                        // recorded, an install reminder for that download is shown in place of the
                        // ad, and its remind count goes up by one.
                        if (!currentAd.skipReminder && ClickThrottle.getCompletedDownload(false) != null) {
                            info = ClickThrottle.getCompletedDownload(false);
                            final InstallReminderView a = new InstallReminderView(false);
                            bannerView = a.setImage(info.iconUrl, false)
                                    .setTitle(info.title)
                                    .setText("应用下载已完成，记得点击安装哟").setDownloadRequest(convertAdInfo(info))
                                    .bindParams(new InstallReminderParams(false, info.adId));
                            ClickThrottle.updateRemindCount(info.id, info.remindCount + 1);
                            // Tells AdShowTask to count down with reminderSeconds for this round.
                            needsRefresh = true;
                        } else {
                            final TextPicBannerAd bean = (TextPicBannerAd) currentAd;

                            bannerView = new TextPicView(false).setImage(bean.imageUrl, false)
                                    .setText(bean.text)
                                    .bindParams(new TextPicAdParams(false, bean.reportId));
                        }
                    }
                    break;

                }
                case "banner_pic": {
                    if (currentAd != null && currentAd instanceof PicBannerAd) {
                        if (!currentAd.skipReminder && ClickThrottle.getCompletedDownload(false) != null) {
                            info = ClickThrottle.getCompletedDownload(false);
                            final InstallReminderView a = new InstallReminderView(false);
                            bannerView = a.setImage(info.iconUrl, false)
                                    .setTitle(info.title)
                                    .setText("应用下载已完成，记得点击安装哟").setDownloadRequest(convertAdInfo(info))
                                    .bindParams(new InstallReminderParams(false, info.adId));
                            ClickThrottle.updateRemindCount(info.id, info.remindCount + 1);
                            needsRefresh = true;
                        } else {

                            final PicBannerAd c = (PicBannerAd) currentAd;
                            bannerView = new PicBannerView(false, c.imageUrl, new PicAdParams(false, c.reportId));
                        }
                    }
                    break;
                }
                case "afd": {
                    if (currentAd != null && currentAd instanceof AfdAd) {
                        final AfdAd bAd = (AfdAd) currentAd;
                        // An afd ad without a template shows nothing.
                        if (TextUtils.isEmpty(bAd.template)) {
                            bannerView = null;
                            break;
                        }
                        AdUtils config = null;
                        // The download view config exists only for ads with a download config;
                        // otherwise the download views receive null.
                        if (bAd.downloadConfig != null) {
                            config = new AdUtils(bAd.downloadConfig.downloadKey, bAd.adId);
                        }
                        // stays null when the template is unknown or cannot be shown
                        BannerAdView view = null;
                        switch (bAd.template) {
                            case "ad_big_image":
                                view = new BigImageView(false).setImage(bAd.imageUrl, false)
                                        .setTitle(bAd.title)
                                        .setText(bAd.text).setDownloadRequest(null)
                                        .bindParams(createDownloadAd(bAd, "large"));

                                break;
                            case "ad_small_image":
                                view = new SmallImageView(false).setImage(bAd.imageUrl, false)
                                        .setTitle(bAd.title)
                                        .setText(bAd.text).setDownloadRequest(null)
                                        .bindParams(createDownloadAd(bAd, "small"));

                                break;
                            case "ad_video_check":
                                // Video templates need video data; without it, view stays null.
                                if (bAd.video == null) break;
                                view = new VideoAdView(false).setImage(bAd.video.coverUrl, false)
                                        .setTitle(bAd.title)
                                        .setText(bAd.text).setDownloadRequest(null)
                                        .bindParams(createVideoAd(bAd, "largeVideo"));
                                break;
                            case "ad_video_download":
                                // Download templates first check isDownloadable. A refusal is
                                // reported with the ad id and template, and no view is built.
                                if (!isDownloadable(bAd) || bAd.video == null) {

                                    AdReporter.reportDownloadFail(bAd.adId, bAd.template);
                                    break;
                                }

                                view = new VideoDownloadView(false).setImage(bAd.video.coverUrl, false)
                                        .setTitle(bAd.title)
                                        .setText(bAd.text).setDownloadRequest(buildDownloadInfo(bAd))
                                        .bindParams(createVideoAd(bAd, "largeVideoDownload"));
                                view.setVelroRaDownloadViewManager(config);

                                break;
                            case "ad_big_image_download":
                                if (!isDownloadable(bAd)) {

                                    AdReporter.reportDownloadFail(bAd.adId, bAd.template);
                                    break;
                                }
                                view = new BigImageDownloadView(false).setImage(bAd.imageUrl, false)
                                        .setTitle(bAd.title)
                                        .setText(bAd.text).setDownloadRequest(buildDownloadInfo(bAd))
                                        .bindParams(createDownloadAd(bAd, "largeDownload"));
                                view.setVelroRaDownloadViewManager(config);

                                break;
                            case "ad_small_image_download":
                                if (!isDownloadable(bAd)) {

                                    AdReporter.reportDownloadFail(bAd.adId, bAd.template);
                                    break;
                                }
                                view = new SmallImageDownloadView(false).setImage(bAd.imageUrl, false)
                                        .setTitle(bAd.title)
                                        .setText(bAd.text).setDownloadRequest(buildDownloadInfo(bAd))
                                        .bindParams(createDownloadAd(bAd, "smallDownload"));
                                view.setVelroRaDownloadViewManager(config);

                                break;
                        }
                        // An unknown template also leaves view null, so no banner is shown.
                        bannerView = view;

                    }
                    break;
                }
                default:
                    bannerView = null;
                    break;
            }
            // Each new view gets its own BannerLifecycle, wrapped in an attach listener that
            // registers it with the reader lifecycle while the view is attached.
            if (bannerView != null) {
                BannerLifecycle adItem = new BannerLifecycle(this);
                bannerView.addOnAttachStateChangeListener(new AttachStateListener(this, adItem));
            }
        }
    }

    /**
     * Builds video view params from the afd ad's request, text and tracking fields, and adds the
     * video play URL when video data is present. tag names the layout, for example "largeVideo". A
     * null ad gives null.
     */
    public final AfdVideoAdParams createVideoAd(AfdAd bAd, String tag) {
        if (bAd == null) return null;
        AfdVideoAdParams c = new AfdVideoAdParams(true, tag, bAd.requestId, bAd.desc, bAd.adId, bAd.title, bAd.iconUrl, bAd.clickUrl, bAd.deepLink, bAd.showReportUrls, bAd.clickReportUrls);
        if (bAd.video != null)
            c.videoUrl = bAd.video.playUrl;
        return c;
    }

    /**
     * Uses the same fields as createVideoAd, but for image layouts and without a video URL; a null
     * ad gives null.
     */
    public final AfdAdParams createDownloadAd(AfdAd bAd, String tag) {
        if (bAd == null) return null;
        return new AfdAdParams(false, tag, bAd.requestId, bAd.desc, bAd.adId, bAd.title, bAd.iconUrl, bAd.clickUrl, bAd.deepLink, bAd.showReportUrls, bAd.clickReportUrls);
    }

    /**
     * force bypasses the loading flag. Every refresh from the countdown classes passes true, so
     * only non-forced callers are held off while loading is set.
     */
    public void refreshBanner(boolean force) {
        NovelLogger.log("bannerCountDown", "update bannerview :" + bannerView);
        if (!force && loading) {
            return;
        }

        loading = true;
        AdLoadCallback l = new AdLoadCallback(this);

        adQueue.pollAd(l);
    }




    /**
     * Ads without a download config are always allowed; otherwise AdUtils decides from the
     * download key.
     */
    public final boolean isDownloadable(AfdAd bAd) {
        if (bAd.downloadConfig == null) return true;
        return AdUtils.canDownload(bAd.downloadConfig.downloadKey);
    }

    /**
     * Download request for the afd download templates, with openUrl set to the download URL.
     * Returns null when the ad or its download config is null.
     */
    public final NovelRequestBuilder buildDownloadInfo(AfdAd bAd) {
        if(bAd == null || bAd.downloadConfig == null) return null;
        DownloadParams builder = new DownloadParams();
        builder.title = bAd.title;
        builder.iconUrl = bAd.iconUrl;
        builder.packageName = bAd.downloadConfig.packageName;
        builder.downloadUrl = builder.openUrl = bAd.downloadConfig.downloadUrl;
        builder.adId = bAd.adId;
        return new NovelRequestBuilder(builder);
    }


}
