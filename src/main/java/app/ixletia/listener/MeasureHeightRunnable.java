/*
 * Records the recycler view's measured height in the reader's layout state. That is the height
 * ReaderTouchListener checks before it handles a tap.
 */
package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import reader.adapter.MeasureTask;

public class MeasureHeightRunnable implements Runnable {
    public final MeasureTask task;

    public MeasureHeightRunnable(MeasureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LiteReaderView.getLayoutState(task.readerView).height = LiteReaderView.getRecyclerView(task.readerView).getMeasuredHeight();
    }
}
