// Stand-in for the SJM ad SDK's native (self-rendered) ad adapter base.
package natives;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdData;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdListener;

import adbase.SjmAdapterBase;

public abstract class BaseNativeAdapter extends SjmAdapterBase {
    public final SjmNativeAdListener listener;
    public String commandController;
    public boolean interactive;

    public BaseNativeAdapter(Activity activity, String posId, SjmNativeAdListener listener) {
        super(activity, posId);
        this.listener = listener;
        this.commandController = posId;
    }

    public void refresh() {
    }

    public void notifyAdLoaded(SjmNativeAdData data) {
        if (listener != null) listener.onSjmNativeAdLoaded(data);
    }

    public void notifyAdError(SjmAdError error) {
        if (listener != null) listener.onSjmAdError(error);
    }
}
