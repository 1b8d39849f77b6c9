// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animcallback;

import android.graphics.ColorFilter;

import anim.ValueCallback;

/** Gives no colour filter, clearing one set before. */
public class ClearValueCallback extends ValueCallback<ColorFilter> {
    public ClearValueCallback() {
        super((ColorFilter) null);
    }
}
