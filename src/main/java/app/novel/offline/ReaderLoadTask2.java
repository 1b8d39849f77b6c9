/*
 * Listener with no behavior of its own; its constructor ignores both arguments.
 */
package app.novel.offline;

import common.Listener;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ReaderLoadTask2 implements Listener {

    public ReaderLoadTask2(NovelCoreReaderManagerCallbackImpl readerManager, long bookId) {

    }
}
