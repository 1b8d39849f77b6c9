package ad.detail.view;

import stat.AdStatTracker;

/**
 * Forwards a tap on the ad root layout to the shared static tracker; the controller argument is
 * not kept.
 */
public class AdRootClickListener implements android.view.View.OnClickListener {
    public AdRootClickListener(final AdViewController controller) {

    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final android.view.View v) {
        // The tracker is static and replaced by each setupAdView, so it is read at click time and
        // may be null before setup.
        AdStatTracker tracker = AdViewController.adListener;
        if (tracker != null) {
            tracker.onAdClick();
        }
    }
}
