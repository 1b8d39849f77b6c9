/*
 * Confirm handler that always finishes the edit activity, setting a result first only when
 * something is selected.
 */
package welberix;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class GroupConfirmClickListener implements View.OnClickListener{
    public final NovelShelfGroupEditActivity activity;

    public GroupConfirmClickListener(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // With a non-null, non-empty selection, the result code is 102 and the intent carries the
        // group id and the selection size, for example 3 for three selected items. With no
        // selection, the activity finishes without a result being set here.
        if (NovelShelfGroupEditActivity.getSelectedItems(activity) != null && NovelShelfGroupEditActivity.getSelectedItems(activity).size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("group_id", NovelShelfGroupEditActivity.getGroupId(activity));

            int totalCount = NovelShelfGroupEditActivity.getSelectedItems(activity).size();

            intent.putExtra("group_selected_count", totalCount);

            activity.setResult(102, intent);
        }

        activity.finish();
    }
}
