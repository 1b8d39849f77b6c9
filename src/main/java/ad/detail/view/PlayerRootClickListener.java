/*
 * Click listener that reports an ad click to DetailAdController's static tracker, read at click
 * time; it ignores its constructor argument.
 */
package ad.detail.view;

import stat.AdStatTracker;

public class PlayerRootClickListener implements android.view.View.OnClickListener {
    public PlayerRootClickListener(final DetailAdController controller) {

    }

    @Override
    public void onClick(final android.view.View v) {
        AdStatTracker tracker = DetailAdController.adTracker;
        if (tracker != null) {
            tracker.onAdClick();
        }
    }
}
