/*
 * Cancel handler of an app install popup: reports the popup closed to the install manager, passing
 * the book info and prompt flag given at construction. It then sends an ad statistic for the
 * click, on install_popup with action cancel.
 */
package app.novel.guide;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.book.BookInfo;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

public class NovelInstallCancelListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final BookInfo installInfo;
    public final boolean showPrompt;

    public NovelInstallCancelListener(NovelFloatGuideActivity activity, BookInfo installInfo, boolean showPrompt) {
        this.activity = activity;
        this.installInfo = installInfo;
        this.showPrompt = showPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The install button makes this same closing call, with false, so only the statistic tells
        // the two buttons apart.
        NovelInstallManager.getInstance().onInstallDialogClosed(activity, false, installInfo, showPrompt);
        NovelStatUtils.sendAdStat(ClickThrottle.getStatSource(true), "click", "install_popup", "cancel", null, null, null);
    }
}
