package actionbar;

import com.baidu.searchbox.ui.BdActionBar;

/**
 * Holds a page's action bar with the status-bar alpha and scroll position it is drawn for.
 */
public class ActionBarHolder {
    public BdActionBar actionBar;
    public int statusBarAlpha;
    public int scrollPosition;

    public ActionBarHolder(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setStatusBarAlpha(int alpha) {
        this.statusBarAlpha = alpha;
    }

    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }
}
