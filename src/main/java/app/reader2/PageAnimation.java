/*
 * Base class for page-turn animations, driven by touch and by timed animation. onTouchDown records
 * the press and enters ManualScrolling, setTouchPosition follows the finger, and onPointerUp
 * decides whether the turn completes and commits it. startTime is the shared switch: -1 means
 * idle, 0 means waiting for the first frame, where initAnimation stores the real time. Subclasses
 * supply getPageAt, drawPage and animateTo. Page bitmaps come from the page cache through three
 * processors, or from AdManager when an ad occupies the page.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import ad.AdManager;
import adstat.AdStatistics;
import ads.BitmapCache;
import ads.BitmapFilter;
import app.reader.controller.ReaderController;
import co.TurnDirection;
import io.PageController;
import io.TextPage;
import pagecache.PageCacheManager;
import app.reader.menu.AppState;
import style.PaintColor;
import view.TurnAxis;

public abstract class PageAnimation {
    public int currentX;
    public int currentY;
	public long duration = 250L;
	public int direction;
	public int downX;
	public int downY;
    public int lastX;
    public int lastY;
    public PageCache myPageView;
    public int extraSize;
    public TurnAxis pageMode;
    public ScrollMode scrollState;
    public long startTime;
    public long animationDuration;
    public int viewHeight;
    public int viewWidth;
    public boolean isForward = true;
    
    /**
     * Fills the canvas with the reader background colour before the subclass draws. drawPage is
     * still called when canvas is null, so subclasses must check it.
     */
    public synchronized void draw(Canvas canvas) {
    	if (canvas != null) {
		    ReaderController instance = AppState.getReaderController();
		    if (instance != null) {
		        PaintColor d = instance.getSettings().colors.getBackgroundColor();
		        if (d != null) canvas.drawColor(Color.argb(d.alpha, d.red, d.green, d.blue));
		    }
		}
    	drawPage(canvas);
    }
    
    /**
     * Runs only when startTime is 0, so repeated frame calls keep the first timestamp. Example on
     * the horizontal axis: viewWidth 1000, duration 250, dragged 400 px; completing forward covers
     * the remaining 600 px in 150 ms, while snapping back covers 400 px in 100 ms.
     */
    public void initAnimation(long time) {
        if (startTime != 0L) return;

        startTime = time;
        lastY = currentY;
        lastX = currentX;
        if (pageMode == null || pageMode.horizontal) {
            int xDistance = Math.abs(lastX - downX);
            if (scrollState == ScrollMode.AnimatedScrollingForward) xDistance = viewWidth - xDistance;
            animationDuration = (long) ((double) xDistance / viewWidth * duration);
            return;
        }
        int yDistance = Math.abs(lastY - downY);
        if (scrollState == ScrollMode.AnimatedScrollingForward) yDistance = viewHeight - yDistance;
        animationDuration = (long) (((double) yDistance / viewHeight) * duration);
    }

    public PageAnimation(PageCache pageView) {
        this.scrollState = ScrollMode.NoScrolling;
        this.myPageView = pageView;
    }

    public int getDistance(int x, int y, int width) {
        if (pageMode == null || pageMode.horizontal) return x - downX;
        return y - downY;
    }

    /**
     * Divides by the full duration, not animationDuration, so the speed in pixels per millisecond
     * stays constant. For example, 100 ms elapsed at width 1000 gives an offset of 400. Once
     * animationDuration has passed, it returns one pixel past the view size to signal the end.
     */
    public int getAnimationOffset(long time) {
    	if (startTime <= 0) return 0;
    	
    	if (pageMode == null || pageMode.horizontal) {
            long delay = time - startTime;
            if (delay > animationDuration) return viewWidth + 1;
            return (int) ((double) delay / duration * viewWidth);
        }

        long delay = time - startTime;
        if (delay > animationDuration) return viewHeight + 1;

        return (int) ((double) delay / duration * viewHeight);
    }
    
    /**
     * The normal path passes the current page through BitmapCache, PageCacheManager and
     * BitmapFilter in that order, then updates their pending flags. While an ad is pending or
     * showing, the ad bitmap is returned instead, and a pending ad that is not suppressed is
     * marked with show state 2.
     */
    public Bitmap getBitmap() {
    	Bitmap ret = null;
		if (myPageView != null && !AdManager.getInstance().isAdPending() && !AdManager.getInstance().isAdShowing()) {
        	ret = myPageView.getReadyBitmap(TurnDirection.current);
        	ret = BitmapCache.getInstance().process(ret, TurnDirection.current);
        	ret = PageCacheManager.getInstance().process(ret, TurnDirection.current);
        	ret = BitmapFilter.getInstance().process(ret, TurnDirection.current);
        	if (BitmapCache.getInstance().isPending()) BitmapCache.getInstance().setShowState(2);
        	if (PageCacheManager.getInstance().isPending()) PageCacheManager.getInstance().clearPending();
        	return ret;
		}
		if (AdManager.getInstance().isAdPending() && !AppState.isAdSuppressed()) {
			Log.d("adInside", "s4 : getBitmapFrom，show ad -> fromBitmap ");
			AdManager.getInstance().setShowState(2);
		}
		AdManager instance = AdManager.getInstance();
		ret = instance.getAdBitmap();
		return ret;
    }
    
    public abstract TurnDirection getPageAt(int x, int y);
    public abstract void drawPage(Canvas canvas);
    
    public void onStop() {
    	return;
    }

    public void setup(TurnAxis pageMode, int viewWidth, int viewHeight, int extraSize) {
        this.pageMode = pageMode;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.extraSize = extraSize;
        // -1 keeps initAnimation and getAnimationOffset idle until startAnimation sets 0.
        this.startTime = -1;
    }

    public void startAnimation(TurnDirection type, Integer stopX, Integer stopY, int velocity) {
        startTime = 0L;
        scrollState = ScrollMode.AnimatedScrollingForward;

        // pageMode must be non-null here. Ordinals 1 and 2 give -1 for next, ordinals 0 and 3 give
        // +1 for next, and any other ordinal leaves direction unchanged.
        switch (pageMode.ordinal()) {
            case 1: 
            case 2: {
            	if (type == TurnDirection.next) 
                    direction = -1;
                else 
                	direction = 1;
            	break;
            }
            case 0: 
            case 3: {
            	if (type == TurnDirection.next) 
                    direction = 1;
                else
                	direction = -1;
            	break;
            }
            default:
        }
        animateTo(stopX, stopY);
    }

    public void setTouchPosition(int x, int y) {
        if (scrollState == ScrollMode.ManualScrolling) {
            currentX = x;
            currentY = y;
        }
    }

    public abstract void animateTo(Integer x, Integer y);

    /**
     * Source 4 is the value onPointerUp passes. Any other source stores forward in isForward and
     * reports it. Source 4 reports only when forward disagrees with the stored isForward, and
     * leaves isForward unchanged. The ad preload and the "checkAd" event happen only when a target
     * page exists and forward matches isForward.
     */
    public void commitPage(TurnDirection type, boolean forward, int source) {
    	PageController instance = AppState.getPageController();
        if (instance == null) return;
        TextPage nextPage = instance.getPage(TurnDirection.next);
        if (!forward) nextPage = instance.getPage(TurnDirection.previous);
		
        if (source != 4) {
			this.isForward = forward;
			AdManager v = AdManager.getInstance();
	        v.setTurnForward(this.isForward);
	        AdStatistics.onPageTurn(this.isForward);
        } else if (this.isForward ^ forward){
        	AdManager v = AdManager.getInstance();
	        v.setTurnForward(forward);
	        AdStatistics.onPageTurn(forward);
        }

        if (nextPage == null) return;
        if (this.isForward ^ forward)	return;
        if (!ShiftPageViewController.canShowAd()) {
            AppState.loadChapterAd(nextPage.chapterIndex, AdManager.getInstance().getAdSlot(), true);
        }
        AppState.postEvent("checkAd", AppState.getChapterInfo(nextPage.chapterIndex));
    }

    public Bitmap getNextBitmap() {
    	Bitmap ret = null;
		if (myPageView != null && !AdManager.getInstance().isNextPageAd()) {
			TurnDirection point = getCurrentPage();
	        // When the touch is over the previous page while an ad is showing, the current page is
	        // used instead.
	        if (getCurrentPage() == TurnDirection.previous && AdManager.getInstance().isAdShowing()) 
	        	point = TurnDirection.current;
			ret = myPageView.getReadyBitmap(point);
			ret = BitmapCache.getInstance().process(ret, point);
			ret = PageCacheManager.getInstance().process(ret, point);
			ret = BitmapFilter.getInstance().process(ret, point);
			return ret;
		} else {
			AdManager instance = AdManager.getInstance();
			ret = instance.getAdBitmap();
			return ret;
		}
    }

    public final TurnDirection getCurrentPage() {
		return getPageAt(currentX, currentY);
	}

	public void onTouchDown(int x, int y) {
        scrollState = ScrollMode.ManualScrolling;
        downX = x;
        currentX = downX;
        downY = y;
        currentY = downY;
        AppState.requestRepaint();
    }

	/**
	 * A release over the current page returns early and leaves the state at ManualScrolling.
	 */
	public void onPointerUp(int x, int y, int velocity) {
        if (scrollState != ScrollMode.ManualScrolling) return;
        if (getPageAt(x, y) == TurnDirection.current) return;
        
        startTime = 0L;
        int distance = getDistance(x, y, velocity);
        ZLibrary application = ZLibrary.Instance();
        int dpi = application == null ? 160 : application.getDisplayDPI();
        // Threshold example: 1080x1920 portrait at 480 dpi gives deltaSize 270 and dpi/2 240, so
        // the drag must exceed 240 px. Landscape uses a third of the height, and a missing
        // ZLibrary falls back to 160 dpi, which caps the threshold at 80 px.
        int deltaSize = viewWidth > viewHeight ? viewHeight / 3 : viewWidth / 4;
        boolean goNext = Math.abs(distance) > Math.min(deltaSize, dpi / 2);
        // Set before the inversion below, so AnimatedScrollingForward always means that the drag
        // passed the threshold and the turn completes, whichever way it goes.
        scrollState = goNext ? ScrollMode.AnimatedScrollingForward : ScrollMode.AnimatedScrollingBackward;
        // turning back to the previous page inverts the direction
        if (getCurrentPage() == TurnDirection.previous) goNext ^= true;
        direction = goNext ? -1 : 1;
        commitPage(getCurrentPage(), goNext, 4);
        AppState.requestRepaint();
    }

	public boolean isScrolling()
    {
        return scrollState != ScrollMode.NoScrolling;
    }

	/**
	 * Synchronized with draw so that no frame sees a half-reset state.
	 */
	public synchronized void reset()
    {
        scrollState = ScrollMode.NoScrolling;
        direction = 0;
        startTime = -1L;
    }
}
