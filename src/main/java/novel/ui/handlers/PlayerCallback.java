/*
 * Receives a bean product list and posts SetPlayerStateRunnable to the main thread. That runnable
 * carries the list together with the option index given at construction.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.ui.util.ToastUtils;
import app.chapter.BeanProductList;
import novel.shelf.NovelStatUtils;
import net.TaskCallback;

public class PlayerCallback implements TaskCallback<BeanProductList> {
    public final int index;
    public final NovelDownloadListActivity activity;

    public PlayerCallback(NovelDownloadListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResult(BeanProductList data) {
        NovelStatUtils.postToMain(new SetPlayerStateRunnable(this, data));
    }

    @Override
    public void onError() {
        // Unlike onResult, this shows the toast directly on the thread that calls onError instead
        // of posting it to the main thread.
        ToastUtils.makeText(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }
}
