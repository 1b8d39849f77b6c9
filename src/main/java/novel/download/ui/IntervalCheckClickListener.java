/*
 * A click on a group's left icon toggles its check state through IntervalCell.toggleStatus and
 * marks the change as a user action.
 */
package novel.download.ui;

import android.view.View;

/**
 * \b Description: 分组选择图标点击，切换选中状态
 */
public class IntervalCheckClickListener implements View.OnClickListener{

    public final IntervalCell interval;

    public IntervalCheckClickListener(IntervalCell itervalCell) {
        interval = itervalCell;
    }

    @Override
    public void onClick(View v) {
        IntervalCell.toggleStatus(interval.item, interval.controller, true);
    }

}
