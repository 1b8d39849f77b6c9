/*
 * Receives the book free-status info and, when it is present, reports its noAdAuth value to
 * AdAuthHelper; failures and null results do nothing.
 */
package novel.ad;

import app.novel.offline.AdAuthHelper;
import app.novel.shelf.BookFreeInfo;

import net.TaskCallback;

public class AdShowHandler implements TaskCallback {

    public AdShowHandler(NovelPayHelper payHelper) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onResult(Object obj) {
        BookFreeInfo bookFreeInfo = (BookFreeInfo) obj;
        if (bookFreeInfo != null) {
            AdAuthHelper.instance.reportAuth(bookFreeInfo.noAdAuth);
        }
    }
}
