/*
 * Install handler of the same popup: builds an ad download request from the fields of
 * downloadInfo, tagged with the RETARGET ad parameter, then prepares and executes it. Afterwards
 * it reports the popup closed to the install manager and sends an install click statistic.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import download.NovelRequestBuilder;
import app.novel.model.DownloadInfo;
import app.book.BookInfo;
import adparam.AdParamB;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

public class NovelInstallConfirmListener implements DialogInterface.OnClickListener {

    public final boolean showPrompt;
    public final NovelFloatGuideActivity activity;
    public final DownloadInfo downloadInfo;
    public final BookInfo installInfo;

    public NovelInstallConfirmListener(NovelFloatGuideActivity activity, DownloadInfo downloadInfo, BookInfo installInfo, boolean showPrompt) {
        this.activity = activity;
        this.downloadInfo = downloadInfo;
        this.installInfo = installInfo;
        this.showPrompt = showPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // downloadInfo must be non-null; every request argument is read from it.
        NovelRequestBuilder apara = ClickThrottle.buildAdRequest(downloadInfo.adId, downloadInfo.packageName,
                downloadInfo.appName, downloadInfo.downloadUrl, downloadInfo.iconUrl, downloadInfo.versionCode,
                downloadInfo.extraParam, AdParamB.RETARGET.value);
        apara.prepare();
        apara.execute();
        // The request is started before the popup is reported closed; the closing call matches the
        // cancel button's, false flag included.
        NovelInstallManager.getInstance().onInstallDialogClosed(activity, false, installInfo, showPrompt);
        NovelStatUtils.sendAdStat(ClickThrottle.getStatSource(true), "click", "install_popup", "install", null, null, null);
    }
}
