package danmutask;

import novel.novel.reader.ui.danmu.util.util.DanmuManager;
import runtime.AppContext;

/**
 * Clears the danmu on screen (run on the UI thread).
 */
public class ClearDanmuTask implements Runnable {
    @Override
    public void run() {
        DanmuManager.getInstance(AppContext.getContext()).clear();
    }
}
