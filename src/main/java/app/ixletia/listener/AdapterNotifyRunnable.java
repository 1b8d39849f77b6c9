/*
 * Wraps a full data-set refresh of the reader adapter as a Runnable, so the refresh can be queued
 * and run later.
 */
package app.ixletia.listener;

import novel.lite.page.view.list.adapter.LiteReaderRcvAdapter;

public class AdapterNotifyRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public AdapterNotifyRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
