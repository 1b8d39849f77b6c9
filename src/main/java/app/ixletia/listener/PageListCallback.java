/*
 * After chapter pages are laid out again, replaces the adapter's pages with the new list and
 * returns to the current item's chapter and page. Errors are ignored, and nothing happens without
 * an adapter.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.render.ChapterPagesCallback;
import io.TextPage;

public class PageListCallback implements ChapterPagesCallback {
    public final LiteReaderView view;

    public PageListCallback(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSuccess(List<TextPage> newPageList) {
        if (LiteReaderView.getAdapter(view) == null) {
            return;
        }
        LiteReaderView.getAdapter(view).updatePages(newPageList);
        // Jumping by chapter and page index rather than list position restores the reader's place
        // in the new page list.
        LiteReaderView.jumpToPage(view,LiteReaderView.getCurrentItem(view).chapterIndex, LiteReaderView.getCurrentItem(view).pageIndex);
    }
}
