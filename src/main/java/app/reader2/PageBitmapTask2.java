/*
 * Renders one of the five PageCache slots into the cache's spare back bitmap and, on success,
 * swaps that bitmap into the slot. The work runs in two phases locked on the cache, around an
 * unlocked call to y. The first phase claims an empty slot by marking it preparing; the second
 * publishes the result only if the slot is still preparing. Between the phases,
 * PageCache.shiftPages may move or cancel the task through setProgress, so each phase first
 * applies pendingIndex.
 */
package app.reader2;

import android.graphics.Bitmap;

import co.TurnDirection;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class PageBitmapTask2 extends TextTask {

    public final PageCache cache;
    public ZLAndroidWidget widget;
    public int index;
    // 0..4 moves the task to that slot, a negative value or 5 cancels it, anything else keeps the slot
    public int pendingIndex = 6;
    public TurnDirection pageType;
    public PageCache lock;

    public PageBitmapTask2(PageCache cache, ZLAndroidWidget widget, int index, TurnDirection pageType, PageCache lock) {
        super(cache, null);
        this.cache = cache;
        this.widget = widget;
        this.index = index;
        this.pageType = pageType;
        this.lock = lock;
    }

    @Override
    public void execute() {
        ZLAndroidWidget target = this.widget;
        PageCache cache = this.cache;
        // The slot bitmap must already exist; a missing or recycled slot bitmap or back bitmap
        // ends the task without touching any state.
        Bitmap bmpRef = cache.bitmaps[this.index];
        Bitmap buf = cache.backBitmap;
        if (target != null && !this.done && bmpRef != null &&
                !bmpRef.isRecycled() && buf != null && !buf.isRecycled()) {
            LoadState state = LoadState.preparing;
            boolean drawn;
            cache = this.cache;
            synchronized (lock) {
                int newIdx = this.pendingIndex;
                if (newIdx >= 0 && newIdx < 5) {
                    this.index = newIdx;
                } else if (newIdx < 0 || newIdx == 5) {
                    this.done = true;
                    return;
                }
                // A slot that is no longer empty has been claimed or drawn already, so the task
                // stops instead of drawing it twice.
                if (cache.states[this.index] != LoadState.empty || this.done) {
                    this.done = true;
                    return;
                }
                cache.states[this.index] = state;

            }
            // Drawing runs outside the lock so other cache calls are not blocked meanwhile, and
            // the pixels land in backBitmap, not in the slot.
            drawn = target.y(cache.backBitmap, this.pageType);
            cache = this.cache;
            synchronized (lock) {
                int newIdx = this.pendingIndex;
                if (newIdx >= 0 && newIdx < 5) {
                    this.index = newIdx;
                } else if (newIdx < 0 || newIdx == 5) {
                    this.done = true;
                    return;
                }

                // An invalidate or clear in between sets the slot to empty, which discards the
                // drawing. On success the two bitmaps trade places, so the slot's old bitmap
                // becomes the next back buffer.
                if (drawn &&
                        cache.states[this.index] == state) {
                    Bitmap old = cache.backBitmap;
                    cache.backBitmap = cache.bitmaps[this.index];
                    cache.bitmaps[this.index] = old;
                    cache.states[this.index] = LoadState.ready;
                    cache.ready[this.index] = true;
                } else {
                    // Resetting to empty lets a later requestPage queue this page again.
                    this.cache.states[this.index] = LoadState.empty;
                }

            }
        }
        this.done = true;
    }

    @Override
    public int getProgress() {
        // shiftPages reads this slot to work out where the task moves.
        return this.index;
    }

    @Override
    public void setProgress(int progress) {
        this.pendingIndex = progress;
    }
}
