/*
 * Completes a load-previous request for the reader view held by a LoadMoreTask. The
 * loading-previous flag is cleared first on both paths. On error the header is set to the error
 * state. On a non-empty result the pages go into the adapter and the header is removed.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import reader.adapter.LoadMoreState;
import reader.adapter.LoadMoreTask;

public class ChapterLoadResultCallback implements app.render.ChapterPagesCallback {

    public final LoadMoreTask holder;

    public ChapterLoadResultCallback(LoadMoreTask holder) {
        this.holder = holder;
    }

    @Override
    public void onError(String errorMsg) {
        LiteReaderView.setLoadingPrevious(holder.readerView, false);
        // The adapter may no longer exist when this callback runs, so it is checked before the
        // header is updated.
        if (LiteReaderView.getPageAdapter(holder.readerView) != null) {
            LiteReaderView.getPageAdapter(holder.readerView).updateHeaderState(LoadMoreState.error);
        }
    }

    @Override
    public void onSuccess(List<io.TextPage> list) {
        LiteReaderView.setLoadingPrevious(holder.readerView, false);
        // A null or empty list leaves the header in its current state and adds nothing.
        if (LiteReaderView.getPageAdapter(holder.readerView) != null && list != null && list.size() != 0) {
            LiteReaderView.getPageAdapter(holder.readerView).addPages(list);
            LiteReaderView.getPageAdapter(holder.readerView).updateHeaderState(LoadMoreState.remove);
        }
    }
}
