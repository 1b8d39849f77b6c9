/*
 * Shows a toast with the add-to-shelf string from the activity's resources, lasting 3 units, lets
 * a tap on it open the shelf through the presenter, and posts a shelf refresh event.
 */
package app.novel.detail;

import com.example.novelaarmerge.R;

import task.ShelfTaskStep;
import task.TaskContext;

import event.ShelfRefreshEvent;

import app.ui.util.ToastUtils;

import runtime.AppContext;

import novel.shelf.NovelStatUtils;

public class AddToShelfAction extends ShelfTaskStep {
    public final NovelDetailPresenter presenter;

    public AddToShelfAction(NovelDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public TaskContext execute(TaskContext prevResult) {
        ToastUtils toast = ToastUtils.make(AppContext.get(),
                presenter.getActivity().getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        // The listener keeps this step so that a tap can reach its presenter.
        toast.clickListener = new ShelfAddedListener(this);
        toast.show();
        NovelStatUtils.post(new ShelfRefreshEvent());

        // No context is returned from this step.
        return null;
    }
}
