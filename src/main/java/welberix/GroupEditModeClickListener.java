/*
 * Click listener that switches the edit activity's edit mode. If the mode is 1 or 2 at the time of
 * the click, the shelf manager's stored book ids are cleared before the switch. Any other mode
 * switches without clearing.
 */
package welberix;

import android.view.View;

import app.novel.shelf.NovelBookShelfManager;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupEditModeClickListener implements View.OnClickListener{
    public final NovelShelfGroupEditActivity activity;

    public GroupEditModeClickListener(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (NovelShelfGroupEditActivity.getEditMode(activity) == 1 || NovelShelfGroupEditActivity.getEditMode(activity) == 2) {
            NovelBookShelfManager.clearBookIds();
        }
        NovelShelfGroupEditActivity.switchEditMode(activity);
    }
}
