/*
 * Turns the shelf list task's result into UI handler messages. A bundle with content goes out as
 * message 1, with arg1 carrying the force-refresh flag as 1 or 0. A null or empty bundle, or a
 * failure, posts message 2. Separately, meta that has not been shown is posted as message 4 after
 * 300 ms.
 */
package novel.bookshelf.tasks;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import novel.ui.NovelLogger;
import app.chapter.ChapterBundle;
import net.TaskCallback;

public class ShelfListCallback implements TaskCallback {
    public final NovelBookShelfTab shelfTab;
    public final boolean forceRefresh;

    public ShelfListCallback(NovelBookShelfTab tab, boolean z) {
        this.shelfTab = tab;
        this.forceRefresh = z;
    }

    @Override
    public void onSuccess(Object object) {
        ChapterBundle data = (ChapterBundle) object;
        // Empty means items, extras and tags are all null or empty. One non-empty collection, such
        // as a single tag, is enough to take the success branch.
        if (data == null || (
            (data.items == null || data.items.size() <= 0)
            && (data.extras == null || data.extras.size() <= 0)
            && (data.tags == null || data.tags.isEmpty()))) {
            NovelBookShelfTab.getUiHandler(this.shelfTab).obtainMessage(2).sendToTarget();
        } else {
            NovelLogger.info("NovelBookShelfTab", data.toString());
            Message msg = new Message();
            msg.obj = data;
            msg.what = 1;
            long cellCount = this.forceRefresh ? 1L : 0L;
            msg.arg1 = (int) cellCount;
            NovelBookShelfTab.getUiHandler(this.shelfTab).sendMessage(msg);

            // Sizes are read but not used
            if (data.tags != null) {
                data.tags.size();
            }
            if (data.items != null) {
                data.items.size();
            }
            if (data.extras != null) {
                data.extras.size();
            }
        }

        // This check runs after either branch, so an empty bundle with unshown meta posts both
        // message 2 and message 4.
        if (data != null && data.meta != null && !data.meta.shown) {
            Message msg = NovelBookShelfTab.getUiHandler(this.shelfTab).obtainMessage(4);
            msg.obj = data.meta;
            msg.what = 4;
            NovelBookShelfTab.getUiHandler(this.shelfTab).sendMessageDelayed(msg, 300L);
        }
    }

    @Override
    public void onFailure() {
        NovelBookShelfTab.getUiHandler(this.shelfTab).obtainMessage(2).sendToTarget();
    }
}
