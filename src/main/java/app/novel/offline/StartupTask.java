/*
 * Runnable that runs NovelInitializer.init with the application context. The reader manager given
 * to the constructor is not kept.
 */
package app.novel.offline;

import runtime.AppContext;
import app.init.NovelInitializer;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class StartupTask implements Runnable {

    public StartupTask(NovelCoreReaderManagerCallbackImpl readerManager) {
    }

    @Override
    public void run() {
        NovelInitializer.init(AppContext.getAppContext());
    }
}
