package novel.bookshelf.tasks;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * The user has signed in today: the shelf head is redrawn with the fresh welfare data.
 */
public class SignedPromptRunnable implements Runnable {
    public final WelfareResultCallback callback;

    public SignedPromptRunnable(WelfareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NovelBookShelfTab.updateListHeaderOf(this.callback.shelfTab, true);
    }
}
