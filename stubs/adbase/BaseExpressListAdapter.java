// Stand-in for the SJM ad SDK's base for adapters that load a list of express ads.
package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.torrino.sjmsdk.ad.SjmSize;

public abstract class BaseExpressListAdapter extends SjmAdapterBase {
    public final SjmNativeExpressAdListListener mPayPreviewRoot;
    public ViewGroup autoScrollMenu;
    public SjmSize size;
    public boolean chapterName;
    public boolean enabled;

    public BaseExpressListAdapter(Activity activity, String posId, SjmNativeExpressAdListListener listener) {
        super(activity, posId);
        this.mPayPreviewRoot = listener;
    }

    public abstract void loadAdList(int count);

    public void setSize(SjmSize size) {
        this.size = size;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onSjmAdLoaded() {
    }

    public void onSjmAdError(SjmAdError error) {
        if (mPayPreviewRoot != null) mPayPreviewRoot.onSjmAdError(error);
    }
}
