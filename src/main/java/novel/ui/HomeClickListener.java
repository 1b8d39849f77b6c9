/*
 * Sends the user home by passing the home activity held by the owning action bar setup task to
 * NovelHomeActivity.goHome.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import tab.BarPosition;

public class HomeClickListener implements View.OnClickListener {
    public final HomeActionBarSetupTask owner;

    public HomeClickListener(HomeActionBarSetupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BarPosition barPosition = BarPosition.TOP;
        NovelHomeActivity.goHome(this.owner.homeActivity);
    }
}
