/*
 * Click listener that passes the tapped view to the edit activity's onItemTapped, so one instance
 * can serve every item view.
 */
package welberix;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupEditTapListener implements View.OnClickListener {
    public final NovelShelfGroupEditActivity activity;
    public GroupEditTapListener(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NovelShelfGroupEditActivity.onItemTapped(activity, v);
    }
}
