/*
 * Redraws the single adapter row that holds the adapter's current item.
 */
package app.ixletia.listener;

import novel.lite.page.view.list.adapter.LiteReaderRcvAdapter;

public class AdapterItemRefreshRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    @Override
    public void run() {
        // If currentItem is not in items, indexOf yields -1 and that position is passed on
        // unchanged.
        this.adapter.notifyItemChanged(this.adapter.items.indexOf(this.adapter.currentItem));
    }

    public AdapterItemRefreshRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }
}
