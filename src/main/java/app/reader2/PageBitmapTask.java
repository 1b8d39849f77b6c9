/*
 * Render callback for one page. On success it stores the bitmap in the adapter's cache under the
 * page's end position, marks the page ready and requests a redraw. On failure it asks the
 * adapter's callback to start background work.
 */
package app.reader2;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

import io.PageInfo;
import io.PageState;
import app.reader.menu.AppState;
import config.DebugFlags;

public class PageBitmapTask implements RenderCallback {
    public final ChapterPageAdapter adapter;
    public final PageInfo page;
    public final Bitmap bitmap;

    public PageBitmapTask(ChapterPageAdapter adapter, PageInfo page, Bitmap bitmap) {
        this.adapter = adapter;
        this.page = page;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess() {
        try {
            // Decremented first, so the finished render is counted even if a later step throws.
            ChapterPageAdapter.bitmapCounter.decrementAndGet();
            // Both maps are created on first use if the adapter has none yet.
            if (ChapterPageAdapter.getBitmapCache(adapter) == null) {
                ChapterPageAdapter.setBitmapCache(adapter, new ConcurrentHashMap<>());
            }

            if (ChapterPageAdapter.getRenderStates(adapter) == null) {
                ChapterPageAdapter.setRenderStates(adapter, new ConcurrentHashMap<>());
            }

            int maxBitmapHeight = AppState.getPageHeight(page, ChapterPageAdapter.getPageHeight(adapter));
            // A bitmap taller than the page height is cropped from the top to that height, using
            // the adapter's page width; a height of 0 or less keeps the bitmap unchanged. For
            // example, a 2000-row bitmap with page height 1200 is stored as a 1200-row copy.
            if (maxBitmapHeight <= 0 || maxBitmapHeight >= bitmap.getHeight()) {
                ChapterPageAdapter.getBitmapCache(adapter).put(page.endPosition, bitmap);
            } else {
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, ChapterPageAdapter.getPageWidth(adapter), maxBitmapHeight);
                ChapterPageAdapter.getBitmapCache(adapter).put(page.endPosition, newBitmap);
            }

            ChapterPageAdapter.getRenderStates(adapter).put(page.endPosition, RenderState.ready);

            if (page.type == PageState.Ready) {
                DebugFlags.mark("listview", "ready");
                DebugFlags.markReady(page.chapterId);
            }
            if (ChapterPageAdapter.getCallback(adapter) != null) {
                ChapterPageAdapter.getCallback(adapter).redrawVisibleItems();
            }
            adapter.notifyDataChangedOnUi();
        } catch (Throwable t) {
            // Failures are printed and swallowed, which can leave the page without a cache entry
            // or a redraw.
            t.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        if (adapter.callback == null) {
            return;
        }
        adapter.callback.startBackgroundTask();
    }
}
