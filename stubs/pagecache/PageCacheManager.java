// Stand-in for the e-book engine's page replacement cache (from the reader AAR): a page bitmap put in
// place of the one at a turn's position until it is shown once; with none put, the page passes through.
package pagecache;

import android.graphics.Bitmap;

import co.TurnDirection;

public class PageCacheManager {
    public static final PageCacheManager INSTANCE = new PageCacheManager();

    public Bitmap page;
    public TurnDirection position;

    public static PageCacheManager getInstance() {
        return INSTANCE;
    }

    public Bitmap process(Bitmap bitmap, TurnDirection direction) {
        return page != null && direction == position ? page : bitmap;
    }

    public boolean isPending() {
        return page != null;
    }

    public void clearPending() {
        page = null;
    }
}
