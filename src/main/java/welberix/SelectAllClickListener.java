/*
 * Toggles the select-all view's selected state, then passes the new state to selectAll. The order
 * matters because selectAll receives the value read after the toggle, so a view that was selected
 * passes false.
 */
package welberix;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class SelectAllClickListener implements View.OnClickListener{
    public final NovelShelfGroupEditActivity activity;

    public SelectAllClickListener(NovelShelfGroupEditActivity activity){
        this.activity= activity;
    }

    @Override
    public void onClick(View v) {
        NovelShelfGroupEditActivity.getSelectAllView(activity).setSelected (!NovelShelfGroupEditActivity.getSelectAllView(activity).isSelected());
        NovelShelfGroupEditActivity.selectAll(activity, NovelShelfGroupEditActivity.getSelectAllView(activity).isSelected());
    }
}
