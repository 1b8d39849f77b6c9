/*
 * Shows the stored message as a toast through the application context when run; the callback
 * passed to the constructor is not kept.
 */
package app.novel.offline;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import runtime.AppContext;
import app.ui.util.ToastUtils;

public class ToastTask implements Runnable {
    public final String message;
    public ToastTask(NovelCoreReaderManagerCallbackImpl callbackImpl, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.makeText(AppContext.getContext(), this.message).show(false);
    }
}
