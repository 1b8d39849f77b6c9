package adinner;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Two inner ads one above the other.
 */
public class VelroRaInnerDualView extends VelroRaInnerBaseView<VelroRaInnerDualView> {
    public final ViewGroup topContainer;
    public final ViewGroup bottomContainer;

    public VelroRaInnerDualView(boolean isOldAd) {
        super(isOldAd);
        topContainer = new FrameLayout(getContext());
        bottomContainer = new FrameLayout(getContext());
        content.addView(topContainer);
        content.addView(bottomContainer);
    }
}
