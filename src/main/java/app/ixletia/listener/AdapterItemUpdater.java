/*
 * Redraws the adapter's topItem row by looking up its current index in items and notifying that
 * position.
 */
package app.ixletia.listener;

import reader.adapter.PageListAdapter;

public class AdapterItemUpdater implements Runnable {
    public final PageListAdapter adapter;
    public AdapterItemUpdater(PageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.topItem));
    }
}
