/*
 * Click handler for the ad detail button that forwards each click to the shared static ad tracker
 * when one exists; it never uses the controller it receives.
 */
package ad.detail.view;

import android.view.View;

import adtrack.AdTracker;

public class DetailAdClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        AdTracker tracker = DetailAdController.adTracker;
        if (tracker != null) {
            tracker.onDetailButtonClick();
        }
    }

    public DetailAdClickListener(DetailAdController controller) {
    }
}
