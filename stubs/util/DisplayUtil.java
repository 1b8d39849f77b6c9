// Stands in for the outside voice-ad SDK (com.xlx.speech): dp to pixel conversion.
package util;

import android.content.res.Resources;

public class DisplayUtil {
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
