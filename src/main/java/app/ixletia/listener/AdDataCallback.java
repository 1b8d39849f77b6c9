/*
 * Receives the chapter extra info fetched for ads and copies its ad content into the activity's ad
 * helper; on error it only writes a log line.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class AdDataCallback implements app.reader.callback.ChapterCallback {

    public final LiteReaderActivity activity;

    public AdDataCallback(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // The cast accepts a ChapterExtraInfo or null; any other result type throws
        // ClassCastException.
        app.book.ChapterExtraInfo chapterExtraInfo = (app.book.ChapterExtraInfo) o;
        // Returns early when there is no result or no ad helper to hold the data.
        if (chapterExtraInfo == null || LiteReaderActivity.getAdHelper(this.activity) == null) {
            return;
        }
        // A result without adInfo leaves the helper's existing adData unchanged.
        if (chapterExtraInfo.adInfo != null) {
            LiteReaderActivity.getAdHelper(this.activity).adData = chapterExtraInfo.adInfo.content;
        }
    }

    @Override
    public void onError(int code, String msg) {
        logging.ReaderLog.log("LiteReaderActivity", "loadAdData:" + code + "-" + msg);
    }
}
