/*
 * Appends freshly built chapter pages to the view's page adapter, hides the loading view, and then
 * forwards the same list to an optional delegate. On error it only hides the loading view.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

public class ChapterLoadCallback2 implements app.render.ChapterPagesCallback {

    public final LiteReaderView view;
    public final app.render.ChapterPagesCallback  delegate;

    public ChapterLoadCallback2(LiteReaderView view, app.render.ChapterPagesCallback  delegate) {
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public void onError(String s) {
        view.hideLoadingView();
    }

    @Override
    public void onSuccess(List<io.TextPage> list) {
        LiteReaderView.getPageAdapter(view).addPages(list);
        view.hideLoadingView();
        // With no delegate, handling ends once the pages are added.
        if (delegate != null) {
            delegate.onSuccess(list);
        }
    }
}
