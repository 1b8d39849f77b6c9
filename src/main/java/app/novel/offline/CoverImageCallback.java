/*
 * Receives a loaded image and hands a mutable copy of it to the reader callback's play
 * notification on the main thread. A null or recycled bitmap, or a failed load, delivers nothing.
 */
package app.novel.offline;

import android.graphics.Bitmap;

import app.book.BookInfo;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import image.ImageCallback;
import novel.shelf.NovelStatUtils;

/**
 * Callback for bitmap loading
 */
public class CoverImageCallback implements ImageCallback {
    
    /**
     * Target of the delivered bitmap; read by BitmapDeliverRunnable together with chapter and
     * index.
     */
    public final NovelCoreReaderManagerCallbackImpl readerCallback;
    public final BookInfo chapter;
    public final int index;
    
    public CoverImageCallback(NovelCoreReaderManagerCallbackImpl readerCallback, 
            BookInfo chapter, int index) {
        this.readerCallback = readerCallback;
        this.chapter = chapter;
        this.index = index;
    }
    
    @Override
    public void onLoadFailed() {
        // Ignore
    }
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A recycled bitmap can't be copied, so it is dropped like a null one.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        
        Bitmap.Config config = bitmap.getConfig();
        // Bitmap.getConfig can return null for some pixel formats, so ARGB_8888 is used as the
        // copy's config in that case.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // The copy is mutable and is the object delivered, not the loader's bitmap.
        Bitmap copy = bitmap.copy(config, true);
        // The copy is delivered through BitmapDeliverRunnable, which is posted to the main thread.
        NovelStatUtils.postToMain(new BitmapDeliverRunnable(this, copy));
    }
}
