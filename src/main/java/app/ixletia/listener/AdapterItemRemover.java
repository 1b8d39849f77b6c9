/*
 * Removes the adapter's topItem from its item list, then tells the adapter which position went
 * away.
 */
package app.ixletia.listener;

import reader.adapter.PageListAdapter;

public class AdapterItemRemover implements Runnable {
    public final PageListAdapter adapter;
    public AdapterItemRemover(PageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int index = adapter.items.indexOf(adapter.topItem);
        // Skipped when topItem is no longer in items, where indexOf gives -1.
        if (index >= 0) {
            // The item is removed before the notify, so the adapter sees the shorter list.
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
