/*
 * Dismiss listener that calls dismiss() again on the dialog it is given; the activity passed to it
 * is not stored.
 */
package app.novel.shelf;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfDismissListener implements DialogInterface.OnDismissListener {
    public ShelfDismissListener(NovelShelfEditActivity activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }
}
