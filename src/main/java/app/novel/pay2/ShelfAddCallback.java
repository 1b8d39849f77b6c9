/*
 * Second step of the add-to-shelf chain from BuySuccessRunnable. It shows the added-to-shelf toast
 * with duration 3 and an action handled by ShelfDialogCallback, then posts a ShelfRefreshEvent.
 * The task context is returned unchanged.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import novel.shelf.NovelStatUtils;
import event.ShelfRefreshEvent;
import app.ui.util.ToastUtils;
import task.ShelfTaskStep;
import task.TaskContext;

public class ShelfAddCallback extends ShelfTaskStep {
    public final BuySuccessRunnable parent;

    public ShelfAddCallback(BuySuccessRunnable buySuccessRunnable) {
        this.parent = buySuccessRunnable;
    }

    @Override
    public TaskContext execute(TaskContext taskContext) {
        ToastUtils make = ToastUtils.make(PayPreviewManager.getContext(this.parent.manager), PayPreviewManager.getContext(this.parent.manager).getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        // The action listener is attached before showWithAction, so it is in place when the toast
        // is shown.
        make.actionListener = new ShelfDialogCallback(this);
        make.showWithAction();
        NovelStatUtils.postEvent(new ShelfRefreshEvent());
        return taskContext;
    }
}
