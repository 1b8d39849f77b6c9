/*
 * Handles a finished chapter fetch. It hides the loading view, prepares the reader's layout, and
 * then asks the text render engine to paginate chapter index. The resulting pages go to the stored
 * delegate, not back to this callback. Errors are ignored.
 */
package app.ixletia.listener;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;

public class ChapterDrawCallback implements app.reader.callback.ChapterCallback {

    public final LiteReaderView view;
    public final int index;
    public final app.render.ChapterPagesCallback  delegate;

    public ChapterDrawCallback(LiteReaderView view, int index, app.render.ChapterPagesCallback  callback) {
        this.view = view;
        this.index = index;
        this.delegate = callback;
    }

    @Override
    public void onResult(Object o) {
        app.book.ChapterInfo info = (app.book.ChapterInfo) o;
        view.hideLoadingView();
        LiteReaderView.prepareLayout(view);
        // The page config is built from a fresh Canvas and the view's context after the layout has
        // been prepared.
        app.render.TextRenderEngine.getInstance().loadChapterPages(TextPageView.createPageConfig(new Canvas(), view.getContext()), index, delegate);
    }

    @Override
    public void onError(int code, String msg) {
    }
}
