package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import common.Listener;

/**
 * Runs the pending action once the speech libraries are ready.
 */
public class ReaderLoadTask implements Listener, Runnable {
    public final Runnable action;

    public ReaderLoadTask(NovelCoreReaderManagerCallbackImpl callbackImpl, Runnable action, boolean flag) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }
}
