/*
 * Completes a pirated-chapter load for one chapter index in the reader view. Both outcomes first
 * log and call e0 and c on the view. On success it ends the loadPiratedChapter timing, asks
 * TextRenderEngine to load the chapter's pages with the stored callback, and calls I0. On error it
 * picks one of several view handlers by code and message, then forwards the message.
 */
package app.ixletia.listener;

import android.graphics.Canvas;

import app.book.ChapterInfo;
import logging.ReaderLog;
import app.render.ChapterPagesCallback;
import app.render.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;

import app.reader.callback.ChapterCallback;

public class PirateChapterCallback implements ChapterCallback {
    public final LiteReaderView readerView;
    public final int chapterIndex;
    public final ChapterPagesCallback callback;

    public PirateChapterCallback(LiteReaderView view, int index, ChapterPagesCallback callback) {
        this.readerView = view;
        this.chapterIndex = index;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        ChapterInfo info = (ChapterInfo) data;
        ReaderLog.log("LiteReaderView", "load chapter success");
        readerView.e0();
        LiteReaderView.c(readerView);
        DurationLog.logEnd("loadPiratedChapter");
        // TextPageView.b builds the first argument from a fresh Canvas and the view's context. The
        // callback passed is the one given at construction.
        TextRenderEngine.getInstance().loadChapterPages(TextPageView.b(new Canvas(), readerView.getContext()), chapterIndex, callback);
        readerView.I0(chapterIndex);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ReaderLog.log("LiteReaderView", "load chapter error" + errorMsg);
        readerView.e0();
        LiteReaderView.c(readerView);
        // Code 2 with "fe return chapter is null" or "fe return error" goes to p0, and code 2 with
        // "bookid is invalid" goes to u0. Any other code or message goes to F, except
        // isHijackCallbackMark, which reaches none of the handlers.
        if (errorCode == 2 && ("fe return chapter is null".equals(errorMsg) || "fe return error".equals(errorMsg))) {
            LiteReaderView.p0(readerView, chapterIndex);
        } else if (errorCode == 2 && "bookid is invalid".equals(errorMsg)) {
            LiteReaderView.u0(readerView, chapterIndex);
        } else if (!"isHijackCallbackMark".equals(errorMsg)) {
            LiteReaderView.F(readerView, errorCode, chapterIndex);
        }
        // The callback is told in every error case, isHijackCallbackMark included, as long as it
        // is not null.
        ChapterPagesCallback callback = this.callback;
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }
}
