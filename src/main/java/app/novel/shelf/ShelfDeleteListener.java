/*
 * Dialog button handler that deletes the checked books of the shelf edit screen and notifies
 * ShelfRefreshHelper. It then drops the checked rows from the adapter, redraws the list and
 * updates the edit state. Rows are removed after the books are deleted and before the redraw, so
 * the list shows without them.
 */
package app.novel.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import shelfsync.ShelfRefreshHelper;

public class ShelfDeleteListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfDeleteListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.deleteCheckedBooks(activity);

        ShelfRefreshHelper.instance.onBooksDeleted();
        NovelShelfEditActivity.getAdapter(activity)
                .removeCheckedItems();
        NovelShelfEditActivity.getAdapter(activity)
                .notifyDataSetChanged();
        NovelShelfEditActivity.updateEditState(activity);
    }
}
