/*
 * Click listener that forwards any click to the edit activity's onEditClicked, without regard to
 * which view was clicked.
 */
package welberix;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupEditClickListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;

    public GroupEditClickListener(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NovelShelfGroupEditActivity.onEditClicked(activity);
    }
}
