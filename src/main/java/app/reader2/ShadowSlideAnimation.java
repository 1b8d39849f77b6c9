/*
 * Auto-scroll page reveal: the next page is drawn above a horizontal line and the current page
 * below it, with a shadow strip on the line. Each drawPage call moves the line down by
 * AutoScroller.computeStep until it passes viewHeight, then sets finished. sharedOffset is static,
 * so every instance shares one line position. Bitmaps fall back from the ready bitmap to the
 * cached one, or come from AdManager when an ad applies.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.example.novelaarmerge.R;

import ads.AdManager;
import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import view.TurnAxis;
import co.TurnDirection;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import session.SessionState;

public class ShadowSlideAnimation extends AnimatedScrollPage {

	public final Paint paint = new Paint();
	public Rect topSrcRect = new Rect();
	public Rect topDstRect = new Rect();
	public Rect bottomSrcRect = new Rect();
	public Rect bottomDstRect = new Rect();
	
	public int widthPadding = 0;
	public int heightPadding = 0;
	public static int sharedOffset = 0;
	public boolean finished = false;
	
	/**
	 * Casts SessionState.current to ReaderController, so construction requires that controller to
	 * be current.
	 */
	public ShadowSlideAnimation(PageCache pageView) {
		super(pageView);
		ReaderController controller = (ReaderController) SessionState.current;
		widthPadding = 15 + controller.widthOption.getValue();
		heightPadding = 15 + controller.heightOption.getValue();
	}
	
	@Override
	public Bitmap getNextBitmap() {
		Bitmap ret = null;
		if (myPageView == null) return ret;
		if (!AdManager.getInstance().isNextPageAd()) {
			ret = myPageView.getReadyBitmap(TurnDirection.next);
			if (ret == null)
				ret = myPageView.getCachedBitmap(TurnDirection.next);
			if (ret != null) {
				return ret;
			}
		} else {
			AdManager instance = AdManager.getInstance();
			ret = instance.getAdBitmap();
		}
		return ret;
	}
	
	/**
	 * While an ad is pending but not yet showing, the ad bitmap is used only if auto-scroll is
	 * running. Otherwise null is returned, which makes drawPage stop auto-scroll.
	 */
	@Override
	public Bitmap getBitmap() {
		Bitmap ret = null;
		if (myPageView == null) return ret;
		if (!AdManager.getInstance().isAdPending() && !AdManager.getInstance().isAdShowing()) {
	    	ret = myPageView.getReadyBitmap(TurnDirection.current);
			if (ret == null)
				ret = myPageView.getCachedBitmap(TurnDirection.current);
			if (ret != null) {
				return ret;
			}
		} else {
			if (AdManager.getInstance().isAdShowing()) {
				AdManager v = AdManager.getInstance();
				ret = v.getAdBitmap();
			} else if (AutoScroller.running && AdManager.getInstance().isAdPending()) {
				AdManager v = AdManager.getInstance();
				ret = v.getAdBitmap();
			}
		}
		return ret;
	}
	
	@Override
	public void setup(TurnAxis pageMode, int viewWidth, int viewHeight, int extraSize) {
		this.pageMode = pageMode;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.extraSize = extraSize;
		this.startTime = -1;
	}

	public void setSharedOffset(int offset) {
		sharedOffset = offset;
	}
	
	/**
	 * Rows 0 to y come from n and rows y to viewHeight come from b, with identical source and
	 * destination rectangles, so nothing is scaled. When y is 0, only the current page is drawn.
	 */
	public void drawSplit(Bitmap b, Bitmap n, Canvas canvas, int y) {	
		bottomSrcRect.set(0, y, viewWidth, viewHeight);
        bottomDstRect.set(0, y, viewWidth, viewHeight);
        
        topSrcRect.set(0, 0, viewWidth, y);
        topDstRect.set(0, 0, viewWidth, y);
        
        canvas.drawBitmap(n, topSrcRect, topDstRect, paint);
        canvas.drawBitmap(b, bottomSrcRect, bottomDstRect, paint);
	}
	
	/**
	 * Draws a 5 px strip starting at the offset, and skips offsets outside 1 to viewHeight.
	 */
	public void drawShadow(Canvas canvas, int offset) {
		if (canvas == null) {
			return;
		}
		if (offset <= 0 || offset > viewHeight) {
			return;
		}
		final ZLibraryApp application = (ZLibraryApp) ZLibrary.Instance();
		if (application == null) {
			return;
		}
		final Drawable footer = application.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
		if (footer != null){
			footer.setBounds(0, offset, viewWidth, offset + 5);
			footer.draw(canvas);
		}
	}

	@Override
	public void drawPage(Canvas canvas) {
        Bitmap n = getNextBitmap();
		Bitmap b = getBitmap();
        // A missing bitmap on either side stops auto-scroll rather than drawing a partial frame.
        if (b == null || n == null) {
        	AutoScroller.stop();
        	return;
        }
        
        if (canvas == null || bottomSrcRect == null 
        		|| bottomDstRect == null 
        		|| topSrcRect == null 
        		|| topDstRect == null)
        	return;
        
        // While auto-scroll is off, only the current page is shown, and the line is primed at
        // AutoScroller.shadowHeight() for the next run.
        if (!AutoScroller.running) {
			drawSplit(b, n, canvas, 0);
			setSharedOffset(AutoScroller.shadowHeight());
			finished = true;
			return;
		}
        
        int offset = sharedOffset + AutoScroller.computeStep(sharedOffset);
        sharedOffset = offset;
        // Example: offset 1900, step 30, viewHeight 1920 gives 1930, which is clamped to 1920, so
        // the next page fills the view and finished is set.
        if (offset > viewHeight) {
        	sharedOffset = viewHeight;
        	finished = true;
        }
        drawSplit(b, n, canvas, sharedOffset);
        drawShadow(canvas, sharedOffset);
	}

}
