package adaction;

import android.app.Activity;

import ad.AdItem;

/**
 * What a tap on an ad does. The subclass for the ad's click type performs it in showAd; the state
 * text it reports (downloading, installed...) goes to the ad view through the callback.
 */
public abstract class AdActionHandler {

    public AdItem container;
    public AdActionCallback callback;
    public String packageName;

    public AdActionHandler(AdItem data) {
        this.container = data;
    }

    public AdActionHandler(AdItem data, AdActionCallback callback) {
        this(data);
        this.callback = callback;
    }

    public abstract void showAd(Activity activity);

    public void performAction(Activity activity) {
        showAd(activity);
    }

    public void updateState(String state) {
        this.packageName = state;
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getState() {
        return getPackageName();
    }

    public void release() {
    }

    public interface AdActionCallback {
        void onStateChanged(String state);
    }
}
