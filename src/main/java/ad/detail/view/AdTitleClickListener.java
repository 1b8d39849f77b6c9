package ad.detail.view;

import stat.AdStatTracker;

/**
 * Forwards a title tap to the shared static tracker; the controller argument is not kept.
 */
public class AdTitleClickListener implements android.view.View.OnClickListener {
    public AdTitleClickListener(final AdViewController controller) {

    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final android.view.View v) {
        // Read at click time because setupAdView replaces the static tracker; null before any
        // setup.
        AdStatTracker tracker = AdViewController.adListener;
        if (tracker != null) {
            tracker.onTitleClick();
        }
    }
}
