/*
 * Inserts one page into the reader adapter's list and notifies the adapter. An ad page of an ad
 * chapter is kept no more than one slot after the chapter item that findChapterItem returns. If
 * the caller asks, book-recommendation pages next to the insert point are then removed, each with
 * its own removal notice.
 */
package app.ixletia.listener;

import chapter.ChapterUtils;
import io.PageInfo;
import io.PageState;
import novel.reader.lite.view.list.adapter.ReaderAdapter;
import logging.ReaderLog;
import util.StringUtils;

public class AddItemRunnable implements Runnable{
    public final PageInfo item;
    public final int position;
    public final boolean removeRecommend;
    public final ReaderAdapter adapter;

    public AddItemRunnable(ReaderAdapter outer, PageInfo item, int position, boolean removeRecommend) {
        this.adapter = outer;
        this.item = item;
        this.position = position;
        this.removeRecommend = removeRecommend;
    }

    @Override
    public void run() {
        ReaderLog.debug("IxleTiaRcvAdapter", StringUtils.newBuilder("addItemData")
                .append(item.chapterIndex).append("-").append(item.pageIndex).append("-").append(position).toString());
        // position may equal size, which appends, but may not exceed it; a null list or an
        // out-of-range position drops the item silently.
        if (adapter.dataList == null || position < 0 || position > adapter.dataList.size()) {
            return;
        }
        int pos = position;
        if (ChapterUtils.isAdChapter(item.chapterIndex) && item.type == PageState.AD) {
            PageInfo fullAdItem = adapter.findChapterItem(item.chapterIndex);
            int fullAdPos = adapter.indexOf(fullAdItem);
            // Example: if the chapter's item is at 4 and position is 9, the ad page goes to 5; a
            // position of 5 or less is kept as given.
            if (position > fullAdPos + 1) {
                pos = fullAdPos + 1;
            }
        }
        adapter.dataList.add(pos, item);
        // The notice uses pos, the slot the item was actually inserted at.
        adapter.notifyItemInserted(pos);

        ReaderLog.debug("IxleTiaRcvAdapter", "notifyItemInserted" + position);

        // Cleanup runs only when the caller asks for it and only for pages of non-ad chapters.
        if (removeRecommend && !ChapterUtils.isAdChapter(item.chapterIndex)) {
            // drop recommendation pages right next to the inserted one
            int index = position;
            if (adapter.dataList != null && adapter.dataList.size() > 0) {
                int size = adapter.dataList.size();
                // Neighbours are checked around position; nothing is checked when position is 0 or
                // at the end of the list.
                if (index > 0 && index < size) {
                    int next = index + 1;
                    // The following slot is checked first, so removing it does not shift the index
                    // of the preceding slot checked next.
                    if (next < size) {
                        PageInfo nextItem = adapter.dataList.get(next);
                        if (nextItem != null && nextItem.type == PageState.BOOKS_RECOMMEND) {
                            adapter.dataList.remove(next);
                            adapter.notifyItemRemoved(next);
                        }
                    }
                    // index drops to the slot before position, and slot 0 is never removed.
                    // Example: position 3 checks slot 4 and then slot 2.
                    if (--index > 0) {
                        PageInfo prevItem = adapter.dataList.get(index);
                        if (prevItem != null && prevItem.type == PageState.BOOKS_RECOMMEND) {
                            adapter.dataList.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                }
            }
        }
    }
}
