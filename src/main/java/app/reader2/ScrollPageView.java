/*
 * Draws a scroll-style page turn by splicing the current page bitmap with an adjacent one from the
 * PageCache: sideways for horizontal turns, and vertically inside the text area between fixed
 * header and footer margins. init sets the geometry and must run before any drag, because pageSpan
 * is the divisor in onStartDrag and draw. The drag offset is scrollOffset plus currentY minus
 * originY. draw maps that offset to source and destination rectangles, while onRelease shifts the
 * cache and reports a turn once the offset passes one pageSpan, and otherwise reports a revert.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import scroll.ScrollStateNotifier;
import session.SessionState;
import app.reader.menu.AppState;
import view.TurnAxis;
import co.TurnDirection;

public class ScrollPageView extends AnimatedScrollPage {

    /**
     * The paint and the four rectangles are reused on every frame, so drawing the page halves
     * allocates nothing.
     */
    public final Paint paint = new Paint();
    public Rect leftSrcRect = new Rect();
    public Rect leftDstRect = new Rect();
    public Rect rightSrcRect = new Rect();
    public Rect rightDstRect = new Rect();

    public ScrollPageView(PageCache cache) {
        super(cache);
        ReaderController readerController = (ReaderController) SessionState.current;
        // Margins are the header and footer heights plus 15 pixels; they bound the scrolling text
        // area and are read only here.
        topMargin = readerController.headerHeight.e() + 15;
        bottomMargin = readerController.footerHeight.e() + 15;
    }

    public int scrollOffset = 0;
    public int topMargin = 0;
    public int bottomMargin = 0;

    public int pageSpan = 0;

    @Override
    public void init(TurnAxis axis, int width, int height, int pageGap) {
        this.axis = axis;
        this.width = width;
        this.height = height;
        this.size = pageGap;
        lastFrameTime = -1;

        // Example: height 1920, topMargin 100 and bottomMargin 120 give a pageSpan of 1700.
        this.pageSpan = height - topMargin - bottomMargin;

        // A new frameTime plus an emptied map mean that bitmap copies made before this init are
        // never reused.
        frameTime = System.currentTimeMillis();
        bitmapCache.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap currentBitmap = getCurrentBitmap();
        Bitmap nextBitmap = getAdjacentBitmap();

        if (currentBitmap == null || nextBitmap == null) {
            return;
        }

        // below API 26 draw from cached ARGB_8888 copies
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            currentBitmap = copyBitmapCached(currentBitmap);
            nextBitmap = copyBitmapCached(nextBitmap);
        }

        if (currentBitmap == null || nextBitmap == null) {
            return;
        }

        if (axis.horizontal) {
            // Example: width 1080 and diff -200 keep the current page's 880..1080 strip in place
            // and draw the next page's 200..1080 at 0..880.
            final int diff = currentX - originX;
            leftSrcRect.set(diff > 0 ? 0 : width + diff, 0, diff > 0 ? diff : width, height);
            leftDstRect.set(diff > 0 ? 0 : width + diff, 0, diff > 0 ? diff : width, height);
            rightSrcRect.set(diff > 0 ? 0 : -diff, 0, diff > 0 ? width - diff : width, height);
            rightDstRect.set(diff > 0 ? diff : 0, 0, diff > 0 ? width : diff + width, height);

            canvas.drawBitmap(currentBitmap, leftSrcRect, leftDstRect, paint);
            canvas.drawBitmap(nextBitmap, rightSrcRect, rightDstRect, paint);
        } else {
            // The leftover scrollOffset from earlier drags is included, so a new drag continues
            // from where the last one stopped.
            final int diff = (scrollOffset + currentY - originY);
            int absDiff = Math.abs(diff);
            if (absDiff <= pageSpan) {
                drawPagePair(diff, currentBitmap, nextBitmap, canvas);
            } else {
                // Java's remainder keeps the sign of diff: -2000 % 1700 is -300, which takes the
                // page after next; a positive or zero remainder takes the page before previous.
                int newDiff = diff % pageSpan;
                Bitmap bitmap;
                if (newDiff < 0) {
                    bitmap = cache != null ? cache.getReadyBitmap(TurnDirection.more_next) : null;
                } else {
                    bitmap = cache != null ? cache.getReadyBitmap(TurnDirection.more_previous) : null;
                }
                drawPagePair(newDiff, currentBitmap, bitmap, canvas);
            }
        }
    }

    @Override
    public void onRelease() {
        int diff = scrollOffset + currentY - originY; //maybe scroll two page which > pageSpan
        // Crossing a full pageSpan commits the turn, and shiftPages receives true for a negative
        // (upward) offset.
        if (Math.abs(diff) > pageSpan) {
            cache.shiftPages(diff < 0);

            ReaderController reader = (ReaderController) SessionState.current;
            ZLibraryApp myApp = (ZLibraryApp) ZLibrary.Instance();

            // If the app or its widget is missing, the method returns before finishScroll runs.
            if (myApp == null) {
                return;
            }
            if (myApp.getWidget() == null) {
                return;
            }
            if (reader != null && reader.pageView != null) {
                reader.pageView.onScrollingFinished(diff < 0 ? TurnDirection.next : TurnDirection.previous);
            }
        } else {
            ScrollStateNotifier.getInstance().onScrollReverted();
        }
        finishScroll();
    }

    @Override
    public TurnDirection calcDirection(int x, int y) {
        // A null axis, or an axis other than rightToLeft or up, always yields current; an offset
        // of exactly zero also yields current.
        if (axis == null) {
            return TurnDirection.current;
        }
        if (axis == TurnAxis.rightToLeft) {
            if (originX > x) {
                return TurnDirection.next;
            } else if (originX < x) {
                return TurnDirection.previous;
            }
        } else if (axis == TurnAxis.up) {
            int diff = scrollOffset + y - originY;
            if (diff < 0) {
                return TurnDirection.next;
            } else if (diff > 0) {
                return TurnDirection.previous;
            }
        }
        return TurnDirection.current;
    }

    @Override
    public void onStartDrag(int originX, int originY) {
        // Keeps only the partial page from the previous drag: offset 0, currentY 200 and originY
        // 2000 give -1800 % 1700 = -100.
        scrollOffset = (scrollOffset + currentY - this.originY) % pageSpan;
        mode = ScrollMode.ManualScrolling;
        this.originX = currentX = originX;
        this.originY = currentY = originY;
        AppState.onPageDragStarted();
    }

    public long frameTime;
    public Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    // mutable copies are cached by the init time and the source bitmap
    public final Bitmap copyBitmapCached(Bitmap bitmap) {
        // The key joins the init time with the bitmap's string form, so a re-init makes all
        // earlier entries unreachable.
        String key = frameTime + bitmap.toString();
        SoftReference<Bitmap> ref = bitmapCache.get(key);
        Bitmap cached = ref != null ? ref.get() : null;
        // A missing entry or a cleared soft reference forces a fresh mutable ARGB_8888 copy, which
        // is stored and then returned.
        if (cached == null) {
            Bitmap tmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            ref = new SoftReference<Bitmap>(tmp);
            bitmapCache.put(key, ref);
            return tmp;

        } else {
            return cached;
        }
    }

    public final void drawPagePair(int diff, Bitmap currentBitmap, Bitmap nextBitmap, Canvas canvas) {
        // Example with topMargin 100, bottomMargin 120, height 1920 and diff -300: the incoming
        // page's rows 100..400 go to 1500..1800, and the current page's rows 400..1800 go to
        // 100..1500.
        leftSrcRect.set(0,
                diff > 0 ? height - bottomMargin - diff : topMargin,
                width,
                diff > 0 ? height - bottomMargin : topMargin - diff);
        leftDstRect.set(0,
                diff > 0 ? topMargin : height - bottomMargin + diff,
                width,
                diff > 0 ? topMargin + diff : height - bottomMargin);
        rightSrcRect.set(0,
                diff > 0 ? topMargin : topMargin - diff,
                width,
                diff > 0 ? height - bottomMargin - diff : height - bottomMargin);
        rightDstRect.set(0,
                diff > 0 ? topMargin + diff : topMargin,
                width,
                diff > 0 ? height - bottomMargin + 0 : diff + height - bottomMargin);

        // draw text area
        canvas.drawBitmap(nextBitmap, leftSrcRect, leftDstRect, paint);
        canvas.drawBitmap(currentBitmap, rightSrcRect, rightDstRect, paint);

        // draw header & footer
        Rect topRect = new Rect(0, 0, width, topMargin);
        Rect bottomRect = new Rect(0, height - bottomMargin, width, height);
        canvas.drawBitmap(currentBitmap, topRect, topRect, paint);
        canvas.drawBitmap(currentBitmap, bottomRect, bottomRect, paint);
    }
}
