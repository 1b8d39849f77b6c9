/*
 * Click listener that first passes the activity's context, two false flags, and the group's id and
 * name to ClickThrottle.handleClick. It then calls onGroupClicked on the activity. The clicked
 * view itself is not used.
 */
package welberix;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import novel.util.ClickThrottle;

public class GroupActivityClickListener implements View.OnClickListener {
    public final NovelShelfGroupActivity activity;
    public GroupActivityClickListener(NovelShelfGroupActivity activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        ClickThrottle.handleClick(NovelShelfGroupActivity.getActivityContext(activity), false, false,
                NovelShelfGroupActivity.getGroupId(activity), NovelShelfGroupActivity.getGroupName(activity));
        NovelShelfGroupActivity.onGroupClicked(activity);
    }
}
