package placeholder;

import android.graphics.drawable.ColorDrawable;

/**
 * A plain drawable of one colour, shown where an image is missing.
 */
public class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(int color) {
        super(color | 0xFF000000);
    }
}
