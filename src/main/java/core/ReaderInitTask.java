package core;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import init.ReaderInitializer;
import runtime.AppContext;

/**
 * Runs the reader initialization on the main thread for a start called from another thread.
 */
public class ReaderInitTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl callback;

    public ReaderInitTask(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderInitializer.init(AppContext.getContext());
    }
}
