package guide;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded light background of the shelf's cloud-sync guide.
 */
public class CloudSyncGuideDrawable extends GradientDrawable {

    public CloudSyncGuideDrawable() {
        setShape(RECTANGLE);
        setCornerRadius(16f);
        setColor(0xFFF5F5F5);
    }
}
