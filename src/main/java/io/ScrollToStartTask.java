/*
 * Runnable that, when run, trims the shared bitmap cache to size zero.
 */
package io;

import ads.BitmapCache;

public class ScrollToStartTask implements Runnable {

    public ScrollToStartTask(PageController textView) {
    }

    @Override
    public void run() {
        BitmapCache.getInstance().trimTo(0);
    }
}
