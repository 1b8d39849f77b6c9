/*
 * Finishes a load-next request for the reader view held by a LoadMoreTask. Both paths first clear
 * the loading-next flag. On failure it shows a load error for chapter index and hides the loading
 * view. On success it inserts the new pages into the page adapter and removes the footer.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import reader.adapter.LoadMoreState;
import reader.adapter.LoadMoreTask;

public class ChapterLoadBatchCallback implements app.render.ChapterPagesCallback {

    public final LoadMoreTask holder;
    public final int index;

    public ChapterLoadBatchCallback(LoadMoreTask holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onError(String s) {
        LiteReaderView.setLoadingNext(holder.readerView, false);
        LiteReaderView.showLoadError(holder.readerView, index);
        holder.readerView.hideLoadingView();
    }

    @Override
    public void onSuccess(List<io.TextPage> list) {
        LiteReaderView.setLoadingNext(holder.readerView, false);
        // The adapter may be gone by the time the pages arrive; in that case the pages are
        // dropped.
        if (LiteReaderView.getPageAdapter(holder.readerView) == null) {
            return;
        }
        if (list != null && list.size() != 0) {
            // The item getItem returns for position 1 travels in a ChapterPageHolder together with
            // this callback when the pages are inserted.
            io.TextPage copyPageItem = (io.TextPage) util.StringUtils.getItem(list, 1);
            LiteReaderView.getPageAdapter(holder.readerView).insertPages(list, new ChapterPageHolder(this, copyPageItem));
            // The footer is removed only after a non-empty insert; a null or empty list leaves it
            // as it was.
            LiteReaderView.getPageAdapter(holder.readerView).updateFooterState(LoadMoreState.remove);
        }
    }
}
