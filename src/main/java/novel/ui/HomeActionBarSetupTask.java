/*
 * Puts the novel home action bar into its initial state and wires its two left-side click targets.
 * It sets left zone visibility, status bar alpha and scroll position to 0, then asks the activity
 * to update the action bar. After that it attaches a close listener to the left zone and a home
 * listener to the second left view.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.ui.BdActionBar;

import actionbar.ActionBarHolder;
import scroll.ScrollPosition;

public class HomeActionBarSetupTask implements Runnable {
    public final NovelHomeActivity homeActivity;
    public HomeActionBarSetupTask(final NovelHomeActivity homeActivity_) {
        homeActivity = homeActivity_;
    }

    @Override
    public void run() {
        //设置初始化状态
        BdActionBar bdActionBar = NovelHomeActivity.getActionBarHolder(homeActivity).actionBar;
        // The holder's action bar may be null; each use is guarded, so a missing bar only skips
        // that step.
        if (bdActionBar != null) {
            bdActionBar.setLeftZonesVisibility(0);
        }
        NovelHomeActivity.getActionBarHolder(homeActivity).setStatusBarAlpha(0);
        ScrollPosition position = ScrollPosition.TOP;
        NovelHomeActivity.getActionBarHolder(homeActivity).setScrollPosition(0);

        NovelHomeActivity.updateActionBar(homeActivity);

        //设置左上角返回按钮
        ActionBarHolder closeHolder = NovelHomeActivity.getActionBarHolder(homeActivity);
        // Both listeners receive this task rather than the activity.
        CloseClickListener closeClickListener = new CloseClickListener(this);
        BdActionBar closeActionBar = closeHolder.actionBar;
        if (closeActionBar != null) {
            closeActionBar.setLeftZoneOnClickListener(closeClickListener);
        }

        //小说的主页按钮
        ActionBarHolder homeHolder = NovelHomeActivity.getActionBarHolder(homeActivity);
        HomeClickListener homeClickListener = new HomeClickListener(this);
        BdActionBar homeActionBar = homeHolder.actionBar;
        if (homeActionBar != null) {
            homeActionBar.setLeftSecondViewClickListener(homeClickListener);
        }
    }
}
