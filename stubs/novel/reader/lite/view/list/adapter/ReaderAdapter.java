// Stand-in for the lite reader's chapter list adapter (reader AAR): keeps the loaded chapters in
// order and asks its reader view for the chapters next to them.
package novel.reader.lite.view.list.adapter;

import android.content.Context;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import io.PageInfo;
import io.PageState;
import reader.adapter.PageListAdapter;

public class ReaderAdapter extends PageListAdapter {
    public final List<PageInfo> dataList = items;
    public final List<Integer> loadedChapters = new ArrayList<>();
    public boolean initialized;
    public LiteReaderView readerView;

    public ReaderAdapter(Context context) {
        super(context);
    }

    public static void recordChapter(ReaderAdapter adapter, int chapterIndex) {
        if (!adapter.loadedChapters.contains(chapterIndex)) {
            adapter.loadedChapters.add(chapterIndex);
        }
    }

    public boolean containsChapter(int chapterIndex) {
        for (PageInfo item : dataList) {
            if (item.chapterIndex == chapterIndex && item.type == PageState.Ready) {
                return true;
            }
        }
        return false;
    }

    /** The chapter's full-page ad row, else its first row; null when the chapter has no row. */
    public PageInfo findChapterItem(int chapterIndex) {
        for (PageInfo item : dataList) {
            if (item.chapterIndex == chapterIndex && item.type == PageState.AD) {
                return item;
            }
        }
        return findPage(chapterIndex);
    }

    /** The list position where the first page of item's chapter goes: after every earlier chapter. */
    public int getInsertPosition(PageInfo item) {
        int position = 0;
        while (position < dataList.size()) {
            PageInfo row = dataList.get(position);
            if (row.type != PageState.LOADING_TOP && row.type != PageState.LOADING_TOP_ERROR
                    && row.chapterIndex >= item.chapterIndex) {
                break;
            }
            position++;
        }
        return position;
    }

    public void markInitialized() {
        initialized = true;
    }

    public void loadNextChapter() {
        int last = -1;
        for (PageInfo item : dataList) {
            last = Math.max(last, item.chapterIndex);
        }
        // only a chapter the book's catalog holds
        model.BookModel book = app.session.ReaderContext.getInstance().bookModel;
        int count = book != null && book.chapterList != null ? book.chapterList.items.size() : 0;
        if (readerView != null && last >= 0 && last + 1 < count) {
            readerView.loadNextChapter(last + 1);
        }
    }

    public void loadPreviousChapter() {
        int first = Integer.MAX_VALUE;
        for (PageInfo item : dataList) {
            first = Math.min(first, item.chapterIndex);
        }
        if (readerView != null && first != Integer.MAX_VALUE && first > 0) {
            readerView.loadPreviousChapter(first - 1);
        }
    }

    public void addListData(List<PageInfo> pages) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        int position = getInsertPosition(pages.get(0));
        dataList.addAll(position, pages);
        notifyItemRangeInserted(position, pages.size());
    }

    /** Puts an ad page after the last page of the chapter. */
    public void insertAdPage(int chapterIndex) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            PageInfo item = dataList.get(i);
            if (item.chapterIndex == chapterIndex) {
                if (item.type == PageState.AD) {
                    return;
                }
                position = i + 1;
            }
        }
        if (position < 0) {
            return;
        }
        PageInfo ad = new PageInfo();
        ad.chapterIndex = chapterIndex;
        ad.type = PageState.AD;
        dataList.add(position, ad);
        notifyItemInserted(position);
    }

    /** The row at the top of the list's visible part. */
    public PageInfo findCurrentItem(AbsListView list) {
        if (list == null || dataList.isEmpty()) {
            return null;
        }
        int position = list.getFirstVisiblePosition();
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }
}
