/*
 * Adds a chapter's pages to the reader adapter without scrolling. It records the chapter, skips a
 * chapter that is already present, inserts the pages at the slot the adapter picks and notifies
 * the inserted range. The first insert into an uninitialized adapter also starts loading the next
 * and previous chapters.
 */
package app.ixletia.listener;

import java.util.List;

import io.PageInfo;
import novel.reader.lite.view.list.adapter.ReaderAdapter;
import logging.ReaderLog;
import util.StringUtils;

public class AddListDataRunnable implements Runnable {
    public final List items;
    public final ReaderAdapter adapter;

    public AddListDataRunnable(ReaderAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {

        // The first page decides the chapter for the whole list; an empty list throws
        // IndexOutOfBoundsException.
        int chapterId = ((PageInfo) items.get(0)).chapterIndex;
        // recordChapter runs before the duplicate check, so the chapter is recorded even when its
        // pages are skipped.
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

        // position equal to size appends; anything outside 0..size drops the pages without a
        // notice.
        if (position < 0 || position > adapter.dataList.size()) {
            return;
        }
        adapter.dataList.addAll(position, items);

        if (position == 0) {
            adapter.notifyItemRangeInserted(0, items.size());
        } else {
            // A middle insert notifies from position with the number of rows added as count.
            adapter.notifyItemRangeInserted(position, items.size());
        }
        
        if (!adapter.initialized) {
            adapter.markInitialized();
            adapter.loadNextChapter();
            adapter.loadPreviousChapter();
        }
    }
}
