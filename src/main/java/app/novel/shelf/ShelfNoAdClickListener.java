/*
 * Dialog click handler for the shelf's no-ad item. When the item carries a BookInfo whose state is
 * set, it shows the ad-free tip and finishes the edit activity. The "noad" click statistic is sent
 * every time, even when nothing else happened.
 */
package app.novel.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import platform.core.tips.ui.AdFreeTipUi;
import app.novel.model.BookInfo;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelBaseItem;

public class ShelfNoAdClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;
    public final NovelBaseItem noAdInfo;

    public ShelfNoAdClickListener(NovelShelfEditActivity activity, NovelBaseItem noAdInfo) {
        this.activity = activity;
        this.noAdInfo = noAdInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BookInfo bookInfo = null;
        // With no item, bookInfo stays null and only the statistic is sent.
        if (null != noAdInfo) {
            bookInfo = noAdInfo.pageLoader;
        }
        if (null != bookInfo && null != bookInfo.state) {
            AdFreeTipUi.showAdFreeTip();
            activity.finish();
        }

        NovelStatUtils.sendBookStat1022("novel",
                "click", "bookshelf", "noad", "sj",
                null, null, null);
    }
}
