/*
 * Moves offline books through NovelFileUtils with the argument 10 when run; the activity given to
 * the constructor is not kept.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.reader.NovelFileUtils;

public class HomeDelayedLoadTask implements Runnable {

    public HomeDelayedLoadTask(final NovelHomeActivity activity) {
    }

    @Override
    public void run() {
        NovelFileUtils.moveOfflineBooks(10);
    }
}
