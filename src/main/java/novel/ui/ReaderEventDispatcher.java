/*
 * Routes a reader menu item to the manager by id. Ids 3 and 4 jump to comments, 5 opens offline
 * download with the memberReaderTopIcon source, and 6 handles rewards for the page key given at
 * construction.
 */
package novel.ui;

import android.content.Context;

import app.book.BookInfo;
import book.ReaderMenuListener;
import app.reader.menu.MenuItem;

public class ReaderEventDispatcher implements ReaderMenuListener {
    public final ReaderMenuManager owner;
    public final String pageKey;

    public ReaderEventDispatcher(ReaderMenuManager owner, String pageKey) {
        this.owner = owner;
        this.pageKey = pageKey;
    }

    public void dispatch(MenuItem item, Context context, BookInfo bookInfo) {
        // Any null argument ends the call, and an unknown id falls into the empty default.
        if (item == null || context == null || bookInfo == null)
            return;
        switch (item.id) {
            case 3:
            case 4:
                ReaderMenuManager.jumpToCommentFor(owner, item, context, bookInfo);
                break;
            case 5:
                owner.openOfflineDownload("memberReaderTopIcon");
                break;
            case 6:
                ReaderMenuManager.handleRewardFor(owner, pageKey);
                break;
            default:
        }
    }
}
