// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animcallback;

import android.graphics.ColorFilter;

import anim.ValueCallback;

/** Gives the colour filter it was made with. */
public class ColorFilterValueCallback extends ValueCallback<ColorFilter> {
    public ColorFilterValueCallback(ColorFilter filter) {
        super(filter);
    }
}
