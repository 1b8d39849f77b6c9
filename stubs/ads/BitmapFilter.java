// Stand-in for the e-book engine's ad bitmap filter (from the reader AAR): an ad strip drawn over the
// page bitmap at a turn's position; with none set, the page passes through.
package ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import co.TurnDirection;

public class BitmapFilter {
    public static final BitmapFilter INSTANCE = new BitmapFilter();

    public Bitmap strip;
    public TurnDirection position;

    public static BitmapFilter getInstance() {
        return INSTANCE;
    }

    public Bitmap process(Bitmap bitmap, TurnDirection direction) {
        if (bitmap == null || strip == null || direction != position) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(strip, 0, result.getHeight() - strip.getHeight(), null);
        return result;
    }
}
