/*
 * Click listener that reports a cover click to DetailAdController's static tracker, read at click
 * time; it ignores the clicked view and its constructor argument.
 */
package ad.detail.view;

import stat.AdStatTracker;

public class PlayerCoverClickListener implements android.view.View.OnClickListener {
    public PlayerCoverClickListener(final DetailAdController controller) {

    }

    @Override
    public void onClick(final android.view.View v) {
        AdStatTracker tracker = DetailAdController.adTracker;
        if (tracker != null) {
            tracker.onCoverClick();
        }
    }
}
