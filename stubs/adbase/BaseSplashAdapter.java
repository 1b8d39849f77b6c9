// Stand-in for the SJM ad SDK's splash adapter base: keeps the container and forwards events to the listener.
package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

public abstract class BaseSplashAdapter extends SjmAdapterBase {
    public final SjmSplashAdListener listener;
    public final int fetchTimeout;
    public ViewGroup adContainer;
    public boolean loadOnly;

    public BaseSplashAdapter(Activity activity, SjmSplashAdListener listener, String posId, int fetchTimeout) {
        super(activity, posId);
        this.listener = listener;
        this.fetchTimeout = fetchTimeout;
    }

    public Activity getAdActivity() {
        return getActivity();
    }

    public void load() {
        loadOnly = true;
    }

    public void renderInto(ViewGroup container) {
        adContainer = container;
    }

    public void fetchAndShow(ViewGroup container) {
        loadOnly = false;
        adContainer = container;
    }

    public void loadAndShow(ViewGroup container) {
        fetchAndShow(container);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAndShow(container);
    }

    public void onSjmAdLoaded() {
        if (listener != null) listener.onSjmAdLoaded();
    }

    public void onSjmAdError(SjmAdError error) {
        if (listener != null) listener.onSjmAdError(error);
    }

    public void onSjmAdShow() {
        if (listener != null) listener.onSjmAdShow();
    }

    public void onSjmAdClicked() {
        if (listener != null) listener.onSjmAdClicked();
    }

    public void onSjmAdDismissed() {
        if (listener != null) listener.onSjmAdDismissed();
    }

    public void fireLoaded() {
        onSjmAdLoaded();
    }

    public void fireError(SjmAdError error) {
        onSjmAdError(error);
    }

    public void fireShow() {
        onSjmAdShow();
    }

    public void fireClick() {
        onSjmAdClicked();
    }

    public void fireClose() {
        onSjmAdDismissed();
    }

    public void fireSkip() {
        onSjmAdDismissed();
    }

    public void fireFinish() {
        if (listener != null) listener.onSjmAdTickOver();
    }
}
