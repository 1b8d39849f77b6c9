/*
 * Holds five pre-rendered page bitmaps chosen by TurnDirection through slotOf, plus one spare back
 * bitmap that PageBitmapTask2 draws into before swapping. Each slot has a LoadState, which decides
 * whether a task should draw it, and a separate ready flag, which backs getCachedBitmap. Requests
 * queue work only once scheduler is set and resize has given a positive size. Page turns rotate
 * the slots in shiftPages and carry a running page task along with its slot.
 */
package app.reader2;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import io.PageInfo;
import co.TurnDirection;
import app.reader.control.BitmapConfigHolder;
import app.reader.menu.AppState;
import settings.ReaderSettings;

public class PageCache {
    public final ZLAndroidWidget widget;
    public final Bitmap[] bitmaps = new Bitmap[5];
    /**
     * empty means a task may draw the slot, preparing means a task has claimed it, and ready means
     * its bitmap holds the drawn page.
     */
    public final LoadState[] states = new LoadState[5];
    /**
     * invalidate and resetStates leave these flags alone, so getCachedBitmap can still return an
     * older drawing.
     */
    public final boolean[] ready = new boolean[5];
    public Bitmap backBitmap;
    public int width;
    public int height;
    public RenderThread scheduler;
    public boolean dirty = false;
    /**
     * From 2, the second shift outside page mode 2 calls update(false) once; later shifts go
     * negative and do not call it again until page mode 2 sets it back to 2.
     */
    public int refreshCountdown = 2;

    public PageCache(ZLAndroidWidget widget) {
        this.widget = widget;

        for (int i = 0; i < 5; ++i) {
            this.bitmaps[i] = null;
            this.states[i] = LoadState.empty;
            this.ready[i] = false;
        }

    }

    /**
     * Only the references are dropped; no bitmap is recycled here.
     */
    public synchronized void clear() {
        for (int i = 0; i < 5; ++i) {
            if (this.bitmaps[i] != null) {
                this.bitmaps[i] = null;
            }

            this.states[i] = LoadState.empty;
            this.ready[i] = false;
        }

        if (this.backBitmap != null) {
            this.backBitmap = null;
        }

    }

    public synchronized void resize(int width, int height) {
        // Non-positive sizes are ignored, leaving the previous size and bitmaps in place.
        if (width <= 0 || height <= 0) {
            return;
        }

        // Only a real size change discards the slots; resizing to the same size keeps every drawn
        // page.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;

            for (int i = 0; i < 5; ++i) {
                this.bitmaps[i] = null;
                this.states[i] = LoadState.empty;
                this.ready[i] = false;
            }

            try {
                this.backBitmap = Bitmap.createBitmap(this.width, this.height, BitmapConfigHolder.CONFIG);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }

    }

    public synchronized void shiftPages(boolean forward) {
        if (ReaderSettings.getInstance().pageMode == 2) {
            this.refreshCountdown = 2;
        } else {
            this.refreshCountdown--;
            if (this.refreshCountdown == 0) {
                ReaderSettings.getInstance().update(false);
            }
        }
        // The countdown has already run, even when app state refuses the shift.
        if (!AppState.canShiftPages(forward)) {
            return;
        }

        TextTask inProgress = null;
        // 7 marks that no task is running; it only reaches setProgress when a running page task
        // was found, which replaces it.
        int inProgressSlot = 7;
        if (this.scheduler != null) {
            TextTask task = this.scheduler.current;
            if (task != null && !task.done && task instanceof PageBitmapTask2) {
                inProgress = task;
                inProgressSlot = task.getProgress();
            }
        }

        Bitmap recycledBitmap;
        int i;
        if (forward) {
            // Forward rotation reuses slot 0's bitmap as the new slot 4, so no allocation is
            // needed.
            recycledBitmap = this.bitmaps[0];

            for (i = 0; i < 4; ++i) {
                this.bitmaps[i] = this.bitmaps[i + 1];
                this.states[i] = this.states[i + 1];
                this.ready[i] = this.ready[i + 1];
            }

            this.bitmaps[4] = recycledBitmap;
            this.states[4] = LoadState.empty;
            // The recycled bitmap still holds the old slot 0 page, so slot 4 is not ready.
            this.ready[4] = false;
            // The running task follows its page one slot down, so slot 3 becomes 2 and slot 0
            // becomes -1, which cancels the task.
            inProgressSlot--;
        } else {
            recycledBitmap = this.bitmaps[4];

            for (i = 4; i > 0; --i) {
                this.bitmaps[i] = this.bitmaps[i - 1];
                this.states[i] = this.states[i - 1];
                this.ready[i] = this.ready[i - 1];
            }

            this.bitmaps[0] = recycledBitmap;
            this.states[0] = LoadState.empty;
            this.ready[0] = false;
            // Backward, a task on slot 4 becomes 5, which cancels it.
            inProgressSlot++;
        }

        // move the running page task along with its shifted slot
        if (this.scheduler != null && inProgress != null && !inProgress.done && inProgress instanceof PageBitmapTask2) {
            inProgress.setProgress(inProgressSlot);
        }

    }

    /**
     * Ordinals 0, 1, 3 and 4 map to the slot with the same number, and every other ordinal maps to
     * slot 2.
     */
    public final int slotOf(TurnDirection pageType) {
        switch (pageType.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * A render is queued only for an empty slot, so repeated requests for a pending or drawn page
     * add nothing; forceReload empties the slot first, so even a ready page is drawn again.
     */
    public synchronized void requestPage(TurnDirection targetPageType, boolean forceReload) {
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        int index = this.slotOf(targetPageType);

        RenderThread scheduler = this.scheduler;

        if (forceReload) {
            this.states[index] = LoadState.empty;
        }

        if (scheduler != null && this.states[index] == LoadState.empty) {
            // If allocation fails, the task is still queued, finds no slot bitmap and ends,
            // leaving the slot empty for a later request.
            if (this.bitmaps[index] == null) {
                try {
                    this.bitmaps[index] = Bitmap.createBitmap(this.width, this.height, BitmapConfigHolder.CONFIG);
                } catch (Exception ignored) {

                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            }

            // The cache is passed as the lock, so the task's synchronized blocks exclude the
            // synchronized methods here.
            scheduler.enqueue(new PageBitmapTask2(this, this.widget, index, targetPageType, this));
        }

    }

    /**
     * Only the state is reset; the bitmap and its ready flag stay.
     */
    public synchronized void invalidate(TurnDirection pageType) {
        int index = this.slotOf(pageType);

        this.states[index] = LoadState.empty;
    }

    public synchronized boolean isReady(TurnDirection pageType) {
        int index = this.slotOf(pageType);

        return this.states[index] == LoadState.ready;
    }

    public synchronized boolean isSlotEmpty(TurnDirection pageType) {
        int index = this.slotOf(pageType);

        return this.states[index] == LoadState.empty;
    }

    public synchronized void prefetch(TurnDirection pageType) {
        this.requestPage(pageType, false);
    }

    /**
     * Returns null unless the state is ready, even when an older drawing remains in the bitmap.
     */
    public synchronized Bitmap getReadyBitmap(TurnDirection pageType) {
        int index = this.slotOf(pageType);

        return this.states[index] == LoadState.ready ? this.bitmaps[index] : null;
    }

    /** Drops the drawn pages with their bitmaps (when all is set), so they are drawn again. */
    public synchronized void g(boolean all) {
        if (all) {
            clear();
        }
    }

    public synchronized void resetStates() {
        for (int i = 0; i < 5; ++i) {
            this.states[i] = LoadState.empty;
        }

    }

    /**
     * Unlike page requests, this task and the next are queued whenever a scheduler exists, with no
     * size check.
     */
    public synchronized void drawBitmap(PageInfo pageInfo, Bitmap bitmap, RenderCallback callback) {
        RenderThread scheduler = this.scheduler;
        if (scheduler != null) {
            scheduler.enqueue(new BitmapDrawTask(this, this.widget, pageInfo, bitmap, callback));
        }

    }

    public synchronized void requestLoad(PageInfo pageInfo, RenderCallback callback) {
        RenderThread scheduler = this.scheduler;
        if (scheduler != null) {
            scheduler.enqueue(new FallbackRenderTask(this, this.widget, pageInfo, callback));
        }

    }

    /**
     * Above ten waiting tasks, the whole queue is dropped, not just the excess.
     */
    public synchronized void trimQueue() {
        if (this.scheduler != null && RenderThread.getQueue(this.scheduler).size() > 10) {
            this.scheduler.clearQueue();
        }

    }

    /**
     * Goes by the ready flag, not the state, so after invalidate or resetStates it still returns
     * the last drawn bitmap.
     */
    public synchronized Bitmap getCachedBitmap(TurnDirection pageType) {
        int index = this.slotOf(pageType);

        return this.ready[index] ? this.bitmaps[index] : null;
    }
}
