/*
 * Finishes adding a pirated book to the shelf once its gid arrives. It stores the gid on the
 * reader view and the book info, tells the activity the id changed and adds the book. It then
 * sends the host a gid and chapter JSON for the success toast or dialog, sets the added flag,
 * refreshes the shelf view and sends the shelf-change notice. An empty gid or an error changes
 * nothing.
 */
package app.ixletia.listener;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import app.book.ReaderHost;
import app.reader.callback.HijackGidCallback;

public class AddShelfCallback implements HijackGidCallback {

    public final AddShelfClickListener clickListener;
    public final ReaderHost shelfCallback;

    public AddShelfCallback(AddShelfClickListener clickListener, ReaderHost shelfCallback) {
        this.clickListener = clickListener;
        this.shelfCallback = shelfCallback;
    }

    @Override
    public void onGid(String gid) {
        if (!TextUtils.isEmpty(gid)) {
            // The gid is stored in both places before addToBookShelf is called.
            LiteReaderActivity.getReaderView(clickListener.activity).setNovelId(gid);
            LiteReaderActivity.getBookInfo(clickListener.activity).gid = gid;
            LiteReaderActivity.onNovelIdUpdated(clickListener.activity);

            clickListener.activity.addToBookShelf();
            if (shelfCallback != null) {
                JSONObject json = new JSONObject();
                try {
                    // A failure while filling the JSON is only printed, and the possibly partial
                    // object is still sent.
                    if (LiteReaderActivity.getBookInfo(clickListener.activity) != null) {
                        json.put("gid", LiteReaderActivity.getBookInfo(clickListener.activity).gid);
                        json.put("cid", LiteReaderActivity.getBookInfo(clickListener.activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shelfCallback.putValue("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", json);
            }

            // The added flag is set before the shelf view refresh and the change notice run.
            LiteReaderActivity.setAddedToShelf(clickListener.activity, true);

            LiteReaderActivity.updateShelfView(clickListener.activity);
            LiteReaderActivity.notifyShelfChanged(clickListener.activity);
        }
    }

    @Override
    public void onError(String errMsg) {
    }
}
