/*
 * Reacts to a chapter-extra lookup. When the returned info carries a pirated-website entry, it
 * posts a runnable that may insert an operation banner page into the adapter. Otherwise, and on
 * error, it only logs.
 */
package app.ixletia.listener;

import novel.lite.page.view.list.adapter.LiteReaderRcvAdapter;

import app.book.ChapterExtraInfo;
import app.reader.callback.ChapterCallback;
import logging.ReaderLog;
import util.UiThreadUtils;

public class AdInsertCallback implements ChapterCallback {
    private static final String TAG = "LiteReaderRcvAdapter";
    public final LiteReaderRcvAdapter adapter;

    public AdInsertCallback(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a ChapterExtraInfo or null; any other type throws ClassCastException
        // before the checks.
        ChapterExtraInfo chapterExtra = (ChapterExtraInfo) data;
        if (chapterExtra != null && chapterExtra.piratedWebsiteBean != null) {
            UiThreadUtils.post(new PiratedReadRunnable(this));
        } else {
            ReaderLog.log(TAG, "adapterInsertOperateBannerPage: chapterExtra is invalid");
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ReaderLog.log(TAG, "adapterInsertAdPage onError:" + errorCode + "-" + errorMsg);
    }
}
