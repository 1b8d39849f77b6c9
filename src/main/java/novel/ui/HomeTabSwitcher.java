/*
 * Reconfigures the home activity's title bar and status bar when a tab is picked, and logs a click
 * statistic for every tab except vip. onTabSelected first shows the shelf's more button only for
 * the shelf tab. Each case then sets title-bar visibility, colours, title text and right-hand
 * actions through the activity's static accessors. Calls made on the title bar are guarded by a
 * null check, while calls on the activity itself always run. The person and shelf tabs call their
 * own activity hooks after logging.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import app.ui.util.CommonUtils;
import novel.shelf.NovelStatUtils;

public class HomeTabSwitcher {
    public final NovelHomeActivity activity;

    public HomeTabSwitcher(NovelHomeActivity owner) {
        this.activity = owner;
    }

    /**
     * tabName must not be null: the equals call on the first line accepts null, but the String
     * switch then throws NullPointerException.
     */
    public void onTabSelected(String tabName) {
        NovelHomeActivity.showShelfMoreButton(this.activity, "shelf".equals(tabName));
        switch (tabName) {
            // book_store and shelf are the only tabs that set title text; recom, free and vip
            // leave whatever title was shown before.
            case "book_store":
                NovelHomeActivity homeActivity = this.activity;
                homeActivity.setShowTitleBar(true);
                homeActivity.setStatusBarColor(CommonUtils.getColorByResId(R.color.GC86));
                homeActivity.setTitleBarBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(homeActivity) != null) {
                    // The text is first stored on the activity and then read back through
                    // getTitleText, so the stored value and the shown title stay the same.
                    NovelHomeActivity.setTitleText(homeActivity, "\u514d\u8d39\u4e66\u57ce");
                    NovelHomeActivity.getTitleBar(homeActivity).setTitle(NovelHomeActivity.getTitleText(homeActivity));
                    NovelHomeActivity.getTitleBar(homeActivity).setRightActions(NovelHomeActivity.getRightActions(homeActivity));
                    tab.BarPosition aiAppsViewPager = tab.BarPosition.TOP;
                    // 8 is View.GONE: the bar's top line is hidden, the bar itself stays shown.
                    NovelHomeActivity.getTitleBar(homeActivity).setBarVisibility(8);
                }
                // The fourth argument names the tab in the statistic: recom reports as selected,
                // person as novel_personal, and the others under their own name.
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click", "shelf", "book_store", null, null, null);
                return;
            case "recom":
                NovelHomeActivity homeActivity2 = this.activity;
                homeActivity2.setShowTitleBar(true);
                homeActivity2.setStatusBarColor(CommonUtils.getColorByResId(R.color.GC86));
                homeActivity2.setTitleBarBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(homeActivity2) != null) {
                    NovelHomeActivity.getTitleBar(homeActivity2).setRightActions(NovelHomeActivity.getRightActions(homeActivity2));
                    tab.BarPosition aiAppsViewPager2 = tab.BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(homeActivity2).setBarVisibility(8);
                }
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click", "shelf", "selected", null, null, null);
                return;
            case "person":
                NovelHomeActivity homeActivity3 = this.activity;
                // With the title bar hidden, the person tab skips all title-bar setup and only
                // sets the status-bar colour and the background.
                homeActivity3.setShowTitleBar(false);
                homeActivity3.setStatusBarColor(CommonUtils.getColorByResId(R.color.GC86));
                homeActivity3.setTitleBarBackgroundRes(R.color.novel_color_transparent);
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click", "shelf", "novel_personal", null, null, null);
                // The person hook runs only after the statistic has been sent.
                NovelHomeActivity.onPersonTabSelected(homeActivity3);
                return;
            case "free":
                NovelHomeActivity homeActivity4 = this.activity;
                homeActivity4.setShowTitleBar(true);
                homeActivity4.setStatusBarColor(CommonUtils.getColorByResId(R.color.GC86));
                homeActivity4.setTitleBarBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(homeActivity4) != null) {
                    NovelHomeActivity.getTitleBar(homeActivity4).setRightActions(NovelHomeActivity.getRightActions(homeActivity4));
                    tab.BarPosition aiAppsViewPager3 = tab.BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(homeActivity4).setBarVisibility(8);
                }
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click", "shelf", "free", null, null, null);
                return;
            case "shelf":
                NovelHomeActivity homeActivity5 = this.activity;
                // Unlike the other tabs, shelf sets no status-bar colour, title-bar background or
                // right actions; it refreshes the shelf header with false instead.
                homeActivity5.setShowTitleBar(true);
                homeActivity5.updateShelfHeader(NovelHomeActivity.getShelfHeader(homeActivity5), false);
                if (NovelHomeActivity.getTitleBar(homeActivity5) != null) {
                    NovelHomeActivity.setTitleText(homeActivity5, "\u4e66\u67b6");
                    NovelHomeActivity.getTitleBar(homeActivity5).setTitle(NovelHomeActivity.getTitleText(homeActivity5));
                    tab.BarPosition aiAppsViewPager4 = tab.BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(homeActivity5).setBarVisibility(8);
                }
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click", "shelf", "shelf", null, null, null);
                // refreshShelf and then the shelf hook run after the statistic, in that order.
                homeActivity5.refreshShelf();
                NovelHomeActivity.onShelfTabSelected(homeActivity5);
                return;
            // vip sets up the bar the same way as recom and free but sends no statistic; both
            // branches of its null check simply return.
            case "vip":
                NovelHomeActivity homeActivity6 = this.activity;
                homeActivity6.setShowTitleBar(true);
                homeActivity6.setStatusBarColor(CommonUtils.getColorByResId(R.color.GC86));
                homeActivity6.setTitleBarBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTitleBar(homeActivity6) != null) {
                    NovelHomeActivity.getTitleBar(homeActivity6).setRightActions(NovelHomeActivity.getRightActions(homeActivity6));
                    tab.BarPosition aiAppsViewPager5 = tab.BarPosition.TOP;
                    NovelHomeActivity.getTitleBar(homeActivity6).setBarVisibility(8);
                    return;
                }
                return;
            // Unknown tab names change nothing beyond the more-button state set above.
            default:
                return;
        }
    }
}
