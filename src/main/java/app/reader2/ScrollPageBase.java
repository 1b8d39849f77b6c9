package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import co.TurnDirection;
import view.TurnAxis;

/**
 * Base of the page turns that slide whole page bitmaps from the page cache. A drag starts at the
 * origin and is now at current (the page animation's touch point); an animated turn runs from start to end over span pixels. It is
 * a page animation: its abstract turn, target and drawing steps are the ones below.
 */
public abstract class ScrollPageBase extends PageAnimation {
    /** Length of an animated turn in milliseconds. */
    public static final long DURATION = 250L;

    public final PageCache cache;
    public TurnAxis axis;
    public ScrollMode mode = ScrollMode.NoScrolling;
    public int originX;
    public int originY;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int width;
    public int height;
    public int pageWidth;
    public int pageHeight;
    public int size;
    public int span;
    /** When the running animation started, -1 before its first tick. */
    public long lastFrameTime = -1;

    public ScrollPageBase(PageCache cache) {
        super(cache);
        this.cache = cache;
    }

    @Override
    public void setup(TurnAxis pageMode, int viewWidth, int viewHeight, int extraSize) {
        super.setup(pageMode, viewWidth, viewHeight, extraSize);
        init(pageMode, viewWidth, viewHeight, extraSize);
    }

    @Override
    public TurnDirection getPageAt(int x, int y) {
        return calcDirection(x, y);
    }

    @Override
    public void animateTo(Integer x, Integer y) {
        setScrollTargets(x, y);
    }

    @Override
    public void drawPage(Canvas canvas) {
        if (canvas != null) {
            drawPages(canvas);
        }
    }

    public void init(TurnAxis axis, int width, int height, int size) {
        this.axis = axis;
        this.width = pageWidth = width;
        this.height = pageHeight = height;
        this.size = size;
        lastFrameTime = -1;
    }

    /** The first tick of an animated turn (started here or by startAnimation) starts its clock. */
    public void tick(long millisecond) {
        if (scrollState.Auto) {
            mode = scrollState;
        }
        if (mode.Auto && lastFrameTime == -1) {
            lastFrameTime = millisecond;
        }
    }

    /** The part of the turn done at that time, from 0 to 1, slowing down towards the end. */
    public float ease(long millisecond) {
        if (lastFrameTime < 0) {
            return 0f;
        }
        float t = Math.min(1f, (millisecond - lastFrameTime) / (float) DURATION);
        return 1f - (1f - t) * (1f - t);
    }

    public void finishScroll() {
        mode = ScrollMode.NoScrolling;
        lastFrameTime = -1;
        reset();
    }

    public abstract TurnDirection calcDirection(int x, int y);

    public abstract void setScrollTargets(Integer xTarget, Integer yTarget);

    /** Draws the pages of the turn; a turn that draws in draw itself leaves this empty. */
    public void drawPages(Canvas canvas) {
    }

    /** A finger down starts a drag there: the turn runs from that point to where the finger is. */
    @Override
    public void onTouchDown(int x, int y) {
        onStartDrag(x, y);
        super.onTouchDown(x, y);
        startX = endX = x;
        startY = endY = y;
    }

    @Override
    public void setTouchPosition(int x, int y) {
        super.setTouchPosition(x, y);
        if (scrollState == ScrollMode.ManualScrolling) {
            endX = x;
            endY = y;
        }
    }

    public void onStartDrag(int originX, int originY) {
        mode = ScrollMode.ManualScrolling;
        this.originX = currentX = originX;
        this.originY = currentY = originY;
    }

    public void onRelease() {
        finishScroll();
    }

    public Bitmap getCurrentBitmap() {
        return cache != null ? cache.getReadyBitmap(TurnDirection.current) : null;
    }

    /** The page the drag moves towards: next or previous, or the current one while it stands. */
    public Bitmap getAdjacentBitmap() {
        return cache != null ? cache.getReadyBitmap(calcDirection(currentX, currentY)) : null;
    }

    public Bitmap getTopBitmap() {
        return getCurrentBitmap();
    }

    public Bitmap getBottomBitmap() {
        return getAdjacentBitmap();
    }
}
