/*
 * Handles the new page layout from a repaint. It logs the page count, swaps the adapter's pages
 * for the new list and jumps to the current item's chapter and page index. An error is only
 * logged, and nothing happens when the view has no adapter.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.render.ChapterPagesCallback;
import io.TextPage;
import util.StringUtils;
import logging.ReaderLog;

public class PageRepaintCallback implements ChapterPagesCallback {
    public final LiteReaderView readerView;

    public PageRepaintCallback(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onSuccess(List<TextPage> newPageList) {
        if (LiteReaderView.getAdapter(readerView) == null) {
            return;
        }
        ReaderLog.debug("LiteReaderView", StringUtils.newBuilder("repaintPage newPageSize:").append(newPageList.size()).toString());
        LiteReaderView.getAdapter(readerView).updatePages(newPageList);
        // The jump uses chapter and page indexes rather than list positions, so it targets the
        // same logical page within the replaced list.
        LiteReaderView.jumpToPage(readerView,LiteReaderView.getCurrentItem(readerView).chapterIndex, LiteReaderView.getCurrentItem(readerView).pageIndex);
    }

    @Override
    public void onError(String msg) {
        ReaderLog.debug("LiteReaderView", "repaintPage onError:");
    }
}
