// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package animutil;

import android.content.res.Resources;

/** Screen density, the factor from dp values in an animation to pixels. */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
