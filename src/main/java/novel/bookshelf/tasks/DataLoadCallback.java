/*
 * Relays a loading task's outcome to the bookshelf tab's UI handler: a success posts the
 * ChapterBundle as message 1 with arg1 fixed at 1, and a failure posts an empty message 2 through
 * obtainMessage.
 */
package novel.bookshelf.tasks;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import app.chapter.ChapterBundle;
import net.TaskCallback;

public class DataLoadCallback implements TaskCallback {
    public final NovelBookShelfTab shelfTab;

    public DataLoadCallback(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void onSuccess(Object object) {
        ChapterBundle data = (ChapterBundle) object;
        Message msg = new Message();
        msg.obj = data;
        msg.what = 1;
        msg.arg1 = 1;
        NovelBookShelfTab.getUiHandler(this.shelfTab).sendMessage(msg);
    }

    @Override
    public void onFailure() {
        NovelBookShelfTab.getUiHandler(this.shelfTab).obtainMessage(2).sendToTarget();
    }
}
