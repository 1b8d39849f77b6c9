/*
 * Receives the result of a chapter extra-info request. When the result carries ad info, it asks
 * the reader adapter to insert an ad page for that chapter. Every other outcome is only logged.
 */
package app.ixletia.listener;

import app.book.ChapterExtraInfo;
import app.reader.callback.ChapterCallback;
import novel.reader.lite.view.list.adapter.ReaderAdapter;
import logging.ReaderLog;
import util.StringUtils;

public class AdInsertCallback2 implements ChapterCallback {

    public final ReaderAdapter adapter;

    public AdInsertCallback2(ReaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        ChapterExtraInfo info = (ChapterExtraInfo) data;
        // A null result, or one without ad info, is logged as error 2 and inserts nothing.
        if (info == null || info.adInfo == null) {
            ReaderLog.debug("IxleTiaRcvAdapter", "adapterInsertAdPage onError:" + 2 + "-" + "data is null");
            return;
        }
        ReaderLog.debug("IxleTiaRcvAdapter",StringUtils.newBuilder("adapterInsertAdPage onSuccess:")
                .append(info.adInfo.chapterIndex).toString());
        adapter.insertAdPage(info.adInfo.chapterIndex);
    }

    @Override
    public void onError(final int errCode, final String errMsg) {
        ReaderLog.debug("IxleTiaRcvAdapter","adapterInsertAdPage onError:" + errCode + "-" + errMsg);
    }
}
