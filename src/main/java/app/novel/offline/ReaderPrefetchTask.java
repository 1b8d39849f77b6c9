/*
 * Turns on reader prefetching in the shared ReaderSettings when run; the callback passed to the
 * constructor is not kept.
 */
package app.novel.offline;

import app.readflow.ReaderSettings;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ReaderPrefetchTask implements Runnable {
    public ReaderPrefetchTask(NovelCoreReaderManagerCallbackImpl callbackImpl) {
    }

    @Override
    public void run() {
        ReaderSettings.getInstance().setPrefetchEnabled(true);
    }

};
