/*
 * Places book-recommendation pages among the adapter's pages every recommendInterval chapters. It
 * builds the list of distinct chapter indexes in order of appearance and looks up one page per
 * chapter with findPage. It then finds where the first and last existing BOOKS_RECOMMEND pages sit
 * in that chapter list. From there it fills recommendations backward from the first and forward
 * from the last in interval steps. When there are fewer chapters than the interval, it instead
 * appends a single recommendation if canInsertRecommend allows.
 */
package app.ixletia.listener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import reader.adapter.PageListAdapter;

public class RecommendPageRunnable implements Runnable {
    public final PageListAdapter adapter;

    public RecommendPageRunnable(PageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        CopyOnWriteArrayList rawItems = adapter.items;
        // Returns early when there are no items or the interval is not positive; a zero interval
        // would keep the stepping loops below from ever advancing.
        if (rawItems == null || rawItems.size() == 0 || adapter.recommendInterval <= 0) {
            return;
        }
        int firstIdx = -1;
        int lastIdx = -1;
        List<Integer> posList = null;
        if (!(adapter.items == null || adapter.items.size() == 0)) {
            posList = new ArrayList<>();
            Iterator it = adapter.items.iterator();
            while (it.hasNext()) {
                io.PageInfo pageItem = (io.PageInfo) it.next();
                // Null entries are skipped and each chapter index is kept once, in first-seen
                // order; for example, pages from chapters 4, 4, 5, 5, 6 give [4, 5, 6].
                if (!(pageItem == null || posList.contains(pageItem.chapterIndex))) {
                    posList.add(pageItem.chapterIndex);
                }
            }
        }

        List<io.PageInfo> relatedItems = null;
        if (!(adapter.items == null || posList == null || posList.size() <= 0)) {
            relatedItems = new ArrayList<>();
            for (int i = 0; i < posList.size(); i++) {
                // A chapter whose findPage result is null is dropped, so relatedItems can be
                // shorter than posList.
                io.PageInfo originalItem = adapter.findPage((int) posList.get(i));
                if (originalItem != null) {
                    relatedItems.add(originalItem);
                }
            }
        }

        // 查找firstIdx
        if (!(adapter.items == null || adapter.items.size() == 0 || posList == null || posList.size() == 0)) {
            for (int i2 = 0; i2 < adapter.items.size(); i2++) {
                if (((io.PageInfo) adapter.items.get(i2)).type == io.PageState.BOOKS_RECOMMEND) {
                    // The chapter of the first BOOKS_RECOMMEND page found from the front is passed
                    // to indexOfChapter along with posList.
                    firstIdx = adapter.indexOfChapter(posList, ((io.PageInfo) adapter.items.get(i2)).chapterIndex);
                    break;
                }
            }
        }

        // 查找 lastIdx
        if (!(adapter.items == null || adapter.items.size() == 0 || posList == null || posList.size() == 0)) {
            for (int i3 = adapter.items.size() - 1; i3 >= 0; i3--) {
                if (((io.PageInfo) adapter.items.get(i3)).type == io.PageState.BOOKS_RECOMMEND) {
                    // The same lookup is done for the last BOOKS_RECOMMEND page, scanning from the
                    // back.
                    lastIdx = adapter.indexOfChapter(posList, ((io.PageInfo) adapter.items.get(i3)).chapterIndex);
                    break;
                }
            }
        }

        // With no recommendation page found, both values stay -1 and are clamped to 0. The
        // backward loop then does nothing, and the forward placement starts from the front.
        firstIdx = Math.max(0, firstIdx);
        lastIdx = Math.max(0, lastIdx);
        if (posList == null || posList.size() <= 0) {
            return;
        }
        // With fewer chapters than the interval, at most one recommendation is appended, given
        // lastIdx, and only when canInsertRecommend allows it.
        if (posList.size() < adapter.recommendInterval) {
            if (adapter.canInsertRecommend(relatedItems)) {
                PageListAdapter.appendRecommendPage(adapter, relatedItems, lastIdx);
            }
            return;
        }
        if (relatedItems != null && relatedItems.size() > 0) {
            // Walks back from firstIdx in interval steps; for example, firstIdx 7 with interval 3
            // adds recommendations at 4 and 1.
            for (int j = firstIdx - adapter.recommendInterval; j >= 0; j -= adapter.recommendInterval) {
                adapter.addRecommendPage(relatedItems, j);
            }
            // Forward placement is skipped when lastIdx already points at the final entry of
            // relatedItems.
            if (relatedItems.size() >= adapter.recommendInterval && lastIdx != relatedItems.size() - 1) {
                // A clamped 0 becomes -1, so the first forward slot is interval - 1; for example,
                // interval 3 gives slots 2, 5, 8 and so on.
                if (lastIdx == 0) {
                    lastIdx--;
                }
                // When fewer than interval entries follow lastIdx, one recommendation is appended
                // instead of stepping; for example, 10 entries, lastIdx 7 and interval 3 give 9 -
                // 7 = 2, which is less than 3.
                if (((relatedItems.size() - 1) - lastIdx) < adapter.recommendInterval) {
                    PageListAdapter.appendRecommendPage(adapter, relatedItems, lastIdx);
                    return;
                }
                // Otherwise slots are filled at every interval after lastIdx while they stay below
                // the size; for example, lastIdx 2, interval 3 and 10 entries give slots 5 and 8.
                int k = lastIdx + adapter.recommendInterval;
                while (k < relatedItems.size()) {
                    adapter.addRecommendPage(relatedItems, k);
                    k += adapter.recommendInterval;
                }
            }
        }
    }
}
