/*
 * Redraws the adapter's bottomItem row by looking up its current index in items and notifying that
 * position.
 */
package app.ixletia.listener;

import reader.adapter.PageListAdapter;

public class AdapterItemRefresherB implements Runnable {
    public final PageListAdapter adapter;
    public AdapterItemRefresherB(PageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.bottomItem));
    }
}
