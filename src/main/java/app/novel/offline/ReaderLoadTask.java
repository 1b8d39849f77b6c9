package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import common.Listener;

/**
 * The constructor ignores its arguments; the object holds no state.
 */
public class ReaderLoadTask implements Listener {
    public ReaderLoadTask(NovelCoreReaderManagerCallbackImpl callbackImpl, Runnable action, boolean flag) {
    }
}
