// Stand-in for the SJM ad SDK's common adapter base: the activity, the slot id and the bidding hooks.
package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public abstract class SjmAdapterBase {
    private final WeakReference<Activity> activityRef;
    public String posId;
    public ViewGroup container;
    public JSONObject config;
    public int status;

    public SjmAdapterBase(Activity activity, String posId) {
        this.activityRef = new WeakReference<>(activity);
        this.posId = posId;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public void applyConfig(JSONObject config) {
        this.config = config;
    }

    public int getEcpm() {
        return config != null ? config.optInt("price", 0) : 0;
    }

    public int getRealEcpm() {
        return getEcpm();
    }

    public void onBiddingWin() {
    }

    public void onBiddingLoss(int status, int code, String message) {
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void onDestroy() {
    }
}
