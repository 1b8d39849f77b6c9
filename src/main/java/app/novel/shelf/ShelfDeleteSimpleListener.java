/*
 * Follows the same flow as ShelfDeleteListener, except that the adapter's checked rows are not
 * removed before the redraw. It deletes the checked books, notifies ShelfRefreshHelper, redraws
 * the adapter and updates the edit state.
 */
package app.novel.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import shelfsync.ShelfRefreshHelper;

public class ShelfDeleteSimpleListener implements DialogInterface.OnClickListener {
    public final NovelShelfEditActivity activity;

    public ShelfDeleteSimpleListener(NovelShelfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.deleteCheckedBooks(activity);

        ShelfRefreshHelper.instance.onBooksDeleted();
        NovelShelfEditActivity.getAdapter(activity)
                .notifyDataSetChanged();
        NovelShelfEditActivity.updateEditState(activity);
    }
}
