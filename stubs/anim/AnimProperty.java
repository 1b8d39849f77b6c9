// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package anim;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Keys of the animation properties a value callback can set. */
public interface AnimProperty {
    ColorFilter COLOR_FILTER = new PorterDuffColorFilter(0, PorterDuff.Mode.DST);
}
