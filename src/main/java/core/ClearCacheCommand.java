package core;

import prefetch.ChapterPrefetcher;

/**
 * Posted when a reader page is entered with preloading set: drops the previous prefetch state.
 */
public class ClearCacheCommand implements Runnable {
    @Override
    public void run() {
        ChapterPrefetcher.getInstance().clear();
    }
}
