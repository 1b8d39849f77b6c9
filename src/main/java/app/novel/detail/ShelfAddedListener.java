/*
 * Toast click listener that opens the shelf through the presenter held by the add-to-shelf step
 * that created it.
 */
package app.novel.detail;

import listener.ToastClickListener;

public class ShelfAddedListener implements ToastClickListener {

    public final AddToShelfAction action;

    public ShelfAddedListener(AddToShelfAction action) {
        this.action = action;
    }

    @Override
    public void onClick() {
        NovelDetailPresenter.openShelf(action.presenter);
    }
}
