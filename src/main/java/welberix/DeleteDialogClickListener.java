/*
 * Dialog click handler that calls confirmDelete on the edit activity for any button; both the
 * dialog and the which argument are ignored.
 */
package welberix;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public DeleteDialogClickListener(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfGroupEditActivity.confirmDelete(activity);
    }
}
