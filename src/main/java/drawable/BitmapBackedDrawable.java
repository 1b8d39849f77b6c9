package drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A still image drawn from its bitmap.
 */
public class BitmapBackedDrawable extends BitmapDrawable {
    public BitmapBackedDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
