/*
 * Handles the result of looking up a novel id. A non-empty id is stored on both the novel context
 * and the book info, then chapters reload and extras refresh. On failure it asks the ReaderHost to
 * load asynchronously, and NovelIdCallbackB handles that second answer.
 */
package app.ixletia.listener;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class NovelIdCallback implements app.reader.callback.HijackGidCallback {

    public final LiteReaderActivity activity;
    public final app.book.ReaderHost callback;

    public NovelIdCallback(LiteReaderActivity activity, app.book.ReaderHost callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        // TextUtils.isEmpty is true for null and for an empty string, so either one changes
        // nothing.
        if (!TextUtils.isEmpty(s)) {
            LiteReaderActivity.getNovelContext(this.activity).setNovelId(s);
            LiteReaderActivity.getBookInfo(this.activity).gid = s;
            LiteReaderActivity.reloadChapters(this.activity);
            LiteReaderActivity.refreshExtras(this.activity);
        }
    }

    @Override
    public void onFailure(String s) {
        callback.loadPageAsync(LiteReaderActivity.getBookInfo(this.activity), new NovelIdCallbackB(this));
    }
}
