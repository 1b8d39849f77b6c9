// Stand-in for the maker's web-container framework (served only as an AAR): what the container asks of its host
// page about touches and the bonus state.
package bridge;

import android.view.MotionEvent;

public interface BridgeCallback {
    boolean handleTouchEvent(MotionEvent ev);

    void onBonusStateChanged(boolean isBonus);
}
