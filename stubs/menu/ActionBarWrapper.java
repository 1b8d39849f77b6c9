// Stand-in for the maker's web-container framework (served only as an AAR): the browser page's action bar.
package menu;

import com.baidu.searchbox.ui.BdActionBar;

public class ActionBarWrapper {
    public final BdActionBar actionBar;

    public ActionBarWrapper(BdActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
