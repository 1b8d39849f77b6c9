package dismiss;

import android.app.Activity;

import app.novel.model.ShelfPayInfo;
import app.novel.pay2.PayStatistics;
import shelfdialog.ViewBoundCallback;

/**
 * The shelf's VIP discount dialog callback: once the dialog's views are bound for the activity,
 * the popup is reported as shown.
 */
public class EconomicDismissListener implements ViewBoundCallback {
    public final Activity activity;
    public final ShelfPayInfo data;

    public EconomicDismissListener(Activity activity, ShelfPayInfo data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onViewsBound() {
        if (activity == null || activity.isFinishing() || data == null) {
            return;
        }
        PayStatistics.reportVipDiscount("show", "open_vip");
    }
}
