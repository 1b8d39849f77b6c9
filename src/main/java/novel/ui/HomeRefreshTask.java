/*
 * Deletes offline books through NovelFileUtils when run; the constructor keeps nothing from the
 * activity it receives.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.reader.NovelFileUtils;

public class HomeRefreshTask implements Runnable {

    public HomeRefreshTask(final NovelHomeActivity activity) {
    }

    @Override
    public void run() {
        NovelFileUtils.deleteOfflineBooks();
    }
}
