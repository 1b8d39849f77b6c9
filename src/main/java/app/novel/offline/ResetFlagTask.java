/*
 * Runnable that clears the static isLibInstalling flag when run; the constructor ignores its
 * argument.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ResetFlagTask implements Runnable {
    
    public ResetFlagTask(NovelCoreReaderManagerCallbackImpl paramNovelCoreReaderManagerCallbackImpl) {
    }
    
    @Override
    public void run() {
        NovelCoreReaderManagerCallbackImpl.isLibInstalling = false;
    }
    
}
