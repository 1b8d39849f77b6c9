// Stand-in for the e-book engine's ad page cache (from the reader AAR): an ad page put in place of the
// page bitmap at a turn's position, pending until it shows; with none put, the page passes through.
package ads;

import android.graphics.Bitmap;

import co.TurnDirection;

public class BitmapCache {
    public static final BitmapCache INSTANCE = new BitmapCache();

    public Bitmap page;
    public TurnDirection position;
    public int showState;

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap process(Bitmap bitmap, TurnDirection direction) {
        return page != null && direction == position ? page : bitmap;
    }

    /** Keeps at most count ad pages (this cache holds one). */
    public void trimTo(int count) {
        if (count < 1) {
            page = null;
            position = null;
        }
    }

    public boolean isPending() {
        return page != null && showState != 2;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }
}
