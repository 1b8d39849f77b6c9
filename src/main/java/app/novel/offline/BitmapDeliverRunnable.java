/*
 * Runnable that passes a cover bitmap to the reader callback's play notification, together with
 * the chapter and index from the owning CoverImageCallback.
 */
package app.novel.offline;

import android.graphics.Bitmap;

/**
 * Delivers the copied bitmap to the reader callback
 */
public class BitmapDeliverRunnable implements Runnable {
    
    public final CoverImageCallback owner;
    public final Bitmap bitmap;
    
    public BitmapDeliverRunnable(CoverImageCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        // Reads the chapter, index and reader callback from the owner when it runs, but uses the
        // bitmap captured at construction.
        owner.readerCallback.notifyPlayNotification(owner.chapter, owner.index, bitmap);
    }
}
