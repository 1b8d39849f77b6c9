package app.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Ad pages of the scrolling reader: how many ads the reader may insert and drawing an ad view
 * into a page bitmap.
 */
public final class AdPageManager {
    private static final AdPageManager INSTANCE = new AdPageManager();

    /** Ads the reader may insert into the open book. */
    public int adCount;

    public static AdPageManager getInstance() {
        return INSTANCE;
    }

    public int getAdCount() {
        return adCount;
    }

    /**
     * Draws the laid-out ad view into bitmap (a new one sized to the view when bitmap is null or of
     * another size). Returns bitmap unchanged when there is no view or it has no size.
     */
    public Bitmap renderView(Bitmap bitmap, View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return bitmap;
        }
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != view.getWidth() || bitmap.getHeight() != view.getHeight()) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
