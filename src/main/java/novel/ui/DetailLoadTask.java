/*
 * Loads the detail page's book through the reader manager and posts the result to the activity's
 * handler as a message with what 3 and the load result as obj.
 */
package novel.ui;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import bookreader.BookLoadResult;
import app.book.ReaderManager;

public class DetailLoadTask implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public DetailLoadTask(final DiscoveryNovelDetailActivity activity_) {
        activity = activity_;
    }
    @Override
    public void run() {
        BookLoadResult result = ReaderManager.getInstance(DiscoveryNovelDetailActivity.getActivityContext(activity)).loadBook(DiscoveryNovelDetailActivity.getBookInfo(activity));
        Message msg = new Message();
        msg.what = 3;
        msg.obj = result;
        // When the activity has no handler the load result is dropped.
        if (DiscoveryNovelDetailActivity.getHandler(activity) != null) {
            DiscoveryNovelDetailActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
