/*
 * Closes the home activity held by the owning action bar setup task when the attached view is
 * tapped.
 */
package novel.ui;

import android.view.View;

import tab.BarPosition;

public class CloseClickListener implements View.OnClickListener {
    public final HomeActionBarSetupTask owner;

    public CloseClickListener(HomeActionBarSetupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BarPosition barPosition = BarPosition.TOP;
        this.owner.homeActivity.finish();
    }
}
