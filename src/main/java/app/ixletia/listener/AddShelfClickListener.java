/*
 * Handles the add-to-shelf button: it reports the action and then takes one of two paths. A
 * pirated book without a gid first asks the reader host for one, and AddShelfCallback finishes the
 * job. Any other book is added at once; the host is sent a gid and chapter JSON for the success
 * toast or dialog, and the shelf flag, view and change notice are updated.
 */
package app.ixletia.listener;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import app.book.ReaderHost;
import session.ReaderSessions;

public class AddShelfClickListener implements View.OnClickListener {
    public final LiteReaderActivity activity;

    public AddShelfClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReaderSessions.reportBookAction(LiteReaderActivity.getBookInfo(activity), "addshelf");

        // Both conditions must hold for the async path; on that path a null host leaves the click
        // with nothing but the report.
        if (LiteReaderActivity.getBookInfo(activity) != null && LiteReaderActivity.getBookInfo(activity).isPirated && TextUtils.isEmpty(LiteReaderActivity.getBookInfo(activity).gid)) {
            final ReaderHost shelfCallback = LiteReaderActivity.getReaderHost(activity);
            if (shelfCallback != null) {
                shelfCallback.loadPageAsync(LiteReaderActivity.getBookInfo(activity), new AddShelfCallback(this, shelfCallback));
            }
        } else {
            activity.addToBookShelf();
            final ReaderHost shelfCallback = LiteReaderActivity.getReaderHost(activity);
            if (shelfCallback != null) {
                JSONObject json = new JSONObject();
                // A failure while filling the JSON is only printed; the object, which is empty
                // when book info is null, is still sent.
                try {
                    if (LiteReaderActivity.getBookInfo(activity) != null) {
                        json.put("gid", LiteReaderActivity.getBookInfo(activity).gid);
                        json.put("cid", LiteReaderActivity.getBookInfo(activity).chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shelfCallback.putValue("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", json);
            }

            LiteReaderActivity.setAddedToShelf(activity, true);

            LiteReaderActivity.updateShelfView(activity);
            LiteReaderActivity.notifyShelfChanged(activity);
        }
    }
}
