/*
 * Adds a whole chapter's pages to the reader adapter and, when a target page is given, queues a
 * scroll to it. The chapter is recorded first and skipped if it is already present. Otherwise the
 * pages go in at the slot the adapter picks for the first page, and the inserted range is
 * notified. The first insert into an uninitialized adapter marks it initialized and starts loading
 * the next and previous chapters.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import io.PageInfo;
import novel.reader.lite.view.list.adapter.ReaderAdapter;
import logging.ReaderLog;
import util.StringUtils;

public class AddListDataAndScrollRunnable implements Runnable {
    public final List items;
    public final ReaderAdapter adapter;

    public final ChapterPageHolder callback;

    public AddListDataAndScrollRunnable(ReaderAdapter adapter, List items, ChapterPageHolder callback) {
        this.adapter = adapter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The first page decides the chapter for the whole list; an empty list throws
        // IndexOutOfBoundsException here.
        int chapterId = ((PageInfo) items.get(0)).chapterIndex;
        ReaderAdapter.recordChapter(adapter, chapterId);
        if (adapter.containsChapter(chapterId)) {
            ReaderLog.debug("IxleTiaRcvAdapter", "addListData return because chapter index:" + chapterId + " is exist");
            return;
        }
        int position = adapter.getInsertPosition((PageInfo) items.get(0));
        ReaderLog.debug("IxleTiaRcvAdapter", StringUtils.newBuilder("addListData", position, "-")
                .append(((PageInfo) items.get(0)).chapterIndex).append("-")
                .append(((PageInfo) items.get(0)).pageIndex).append("-")
                .append(items.size()).toString());

        if (adapter.dataList == null) {
            return;
        }

        if (position < 0 || position > adapter.dataList.size()) {
            return;
        }
        adapter.dataList.addAll(position, items);
        adapter.notifyItemRangeInserted(position, items.size());
        // Neighbour loading starts only on the first insert made while the adapter is not yet
        // initialized.
        if (!adapter.initialized) {
            adapter.markInitialized();
            adapter.loadNextChapter();
            adapter.loadPreviousChapter();
        }

        // 自动滚动到
        if (callback != null && callback.page != null) {
            // The target index is looked up after the insert, because the new rows shift
            // positions; a page that is missing or out of range cancels the scroll.
            int newScrollToPos = LiteReaderView.getAdapter(callback.outer.holder.readerView).indexOf(callback.page);
            if (newScrollToPos < 0 || newScrollToPos >= LiteReaderView.getAdapter(callback.outer.holder.readerView).getItemCount()) {
                return;
            }
            // Posting queues the scroll on the list view's message queue instead of running it in
            // this pass.
            LiteReaderView.getRecyclerView(callback.outer.holder.readerView).post(new PageShowRunnable(callback, newScrollToPos));
        }
    }
}
