/*
 * Replaces the adapter's contents: it clears the list, notifies the removal of every old row, then
 * adds the new items through addListData.
 */
package app.ixletia.listener;

import java.util.List;

import novel.reader.lite.view.list.adapter.ReaderAdapter;

public class ResetListRunnable implements Runnable {
    public final ReaderAdapter adapter;
    public final List items;

    public ResetListRunnable(ReaderAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        if (adapter.dataList == null) {
            return;
        }
        // The size is read before clear so the removal notice covers every old row; with no old
        // rows the range is empty.
        int size = adapter.dataList.size();
        adapter.dataList.clear();
        adapter.notifyItemRangeRemoved(0, size);

        adapter.addListData(items);
    }
}
