/*
 * Drives the reader's auto-scroll mode through static state shared across the reader. start caches
 * the screen size and speed, switches the feature state and marks the scroller running. After
 * that, drawFrame adds computeStep's increment to scrollOffset each frame and composites two page
 * bitmaps split at that offset; after a full screen it posts a page-end task to the UI thread.
 * Touch handlers feed drags into pendingDelta, and the speed lives in private shared preferences.
 * Most calls need AppState to return a context, reader or widget, and quietly return when one is
 * null.
 */
package app.reader2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.library.ZLibraryApp;
import feature.FeatureController;
import feature.FeatureMonitor;
import io.PageInfo;
import app.reader.menu.AppState;
import app.reader.menu.MenuUpdateTask;
import app.ui.util.CommonUtils;
import app.reader.menu.ReaderMenuController;
import stats.StatsEvent;
import stats.StatsLogger;
import stats.StatsService;

public class AutoScroller {
    public static StatsLogger logger = null;
    /**
     * These rectangles are reused for every frame; drawSplit overwrites them on each call rather
     * than allocating new ones.
     */
    public Rect topSrcRect = new Rect();
    public Rect topDstRect = new Rect();
    public Rect fullRect = new Rect();
    public Rect fullDstRect = new Rect();

    /**
     * Offset to go back to when scrolling resumes. setEnabled sets it and StopAutoScrollTask
     * applies it.
     */
    public static int targetOffset;
    public static boolean stopRequested;
    public static boolean running;
    /**
     * Vertical split point in pixels, normally 0..screenHeight. drawFrame resets it to 0 after
     * each full screen.
     */
    public static int scrollOffset;
    /**
     * Speed setting in the range 0..9; the timed step per frame is speed + 1 pixels.
     */
    public static int speed;
    public static boolean enabled;

    public static int screenHeight;
    /**
     * Starting at -1 makes the first computeStep call always count as past the 30 ms gap.
     */
    public static long lastFrameTime = -1;
    /**
     * start sets this for a jump page, and the next drawFrame then shows the start hint exactly
     * once.
     */
    public static boolean pendingStart;
    public static int paintColor;
    /**
     * Signed drag distance recorded by onTouchDelta. While it is non-zero it replaces the timed
     * step on every frame, until onTap or another drag changes it.
     */
    public static int pendingDelta;
    public Rect shadowRect = new Rect();
    public static ScrollHost scrollView;

    public static int screenWidth;

    public static AutoScroller instance;
    public final Paint paint = new Paint();

    /**
     * Returns how many pixels to add to offset this frame. A pending drag moves by its full delta
     * while the result stays within 0..screenHeight; otherwise it is clamped to the nearest edge.
     * For example, offset 1900, delta 300 and screenHeight 2000 return 100. With no drag, the step
     * is speed + 1 at most once per 30 ms; otherwise, or after stopRequested, it is 0.
     */
    public static int computeStep(int offset) {
        if (pendingDelta != 0) {
            int target = offset + pendingDelta;
            if (target >= 0 && target <= screenHeight) {
                return pendingDelta;
            }
            if (offset + pendingDelta > screenHeight) {
                return screenHeight - offset;
            } else if (offset + pendingDelta < 0) {
                return -offset;
            }
            return pendingDelta / 5;
        }

        long now = System.currentTimeMillis();
        // 每 30ms 最多前进一步
        if (now - lastFrameTime >= 30) {
            lastFrameTime = System.currentTimeMillis();
            if (!stopRequested) {
                // An out-of-range speed is reset to 4 before use, so speed 4 gives a 5 px step.
                if (speed > 9 || speed < 0) {
                    speed = 4;
                }
                return speed + 1;
            }
        }
        return 0;
    }

    /**
     * Reads a string from the "auto_scroll_menu_config" preferences and parses it. With no context
     * the string is null, and the failed parse falls back to 4 regardless of defaultValue; any
     * non-numeric stored value falls back to 4 the same way.
     */
    public static int readIntPref(String key, int defaultValue) {
        String value = String.valueOf(defaultValue);
        Context context = AppState.getContext();
        String stored = context != null
                ? context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE).getString(key, value)
                : null;
        int result;
        try {
            result = Integer.parseInt(stored);
        } catch (Exception e) {
            e.printStackTrace();
            result = 4;
        }
        return result;
    }

    public static void resetState() {
        AutoScroller.stopRequested = false;
        AutoScroller.running = false;
        AutoScroller.scrollOffset = 0;
    }

    /**
     * Fetches the logger from StatsService on first use and reuses it afterwards.
     */
    public static void log(StatsEvent level, String... messages) {
        if (logger == null) {
            logger = StatsService.sInstance.logger;
        }
        logger.log(level, messages);
    }

    /**
     * Enabling records where scrolling should resume: the current scrollOffset in the ad-capable
     * view, or ScrollHost.headerOffset otherwise. Disabling leaves targetOffset untouched.
     */
    public static void setEnabled(boolean value) {
        AutoScroller.enabled = value;
        if (!value) {
            return;
        }
        AutoScroller.targetOffset = ShiftPageViewController.canShowAd() ? AutoScroller.scrollOffset : ScrollHost.headerOffset;
    }

    /**
     * pendingDelta is cleared first so that a drag stops moving the page. While running, every tap
     * is consumed. A touch that moved under 20 px on both axes also toggles the menu through the
     * reader. When not running it returns false so normal handling proceeds.
     */
    public static boolean onTap(int downX, int downY, int upX, int upY) {
        pendingDelta = 0;
        if (running) {
            int xDist = Math.abs(upX - downX);
            int yDist = Math.abs(upY - downY);
            if (xDist < 20 && yDist < 20) {
                ReaderMenuController menuController = AppState.getMenuController();
                FBReader reader = AppState.getReader();
                if (menuController != null && reader != null) {
                    if (menuController.isShowing()) {
                        reader.j2();
                    } else {
                        reader.U0();
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Values outside 0..9 are ignored. The preference is written only when it differs from the
     * stored string, but the in-memory speed is always updated.
     */
    public static void setSpeed(int value) {
        if (value < 0 || value > 9) return;
        String strValue = String.valueOf(value);
        Context context = AppState.getContext();
        if (AppState.getContext() != null) {
            boolean changed = !TextUtils.equals(strValue, readStringPref("auto_scroll_speed", ""));
            if (changed && context != null) {
                context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE).edit().putString("auto_scroll_speed", strValue).apply();
            }
        }
        speed = value;
    }

    /**
     * Refuses to start on the last page of the last chapter and shows the stop toast instead.
     * Screen metrics and the saved speed are cached before widget and reader are checked, so they
     * are updated even when start returns early.
     */
    public static void start(boolean isJumpPage) {
        ShiftPageViewController bookState = AppState.getShiftView();
        PageInfo currentPage;
        boolean isEnd = bookState != null && (currentPage = bookState.getCurrentItem()) != null && currentPage.isChapterEnd()
                && currentPage.endPosition.getChapterIndex() == AppState.getBookModel().chapterList.items.size() - 1;
        if (isEnd) {
            Context context = AppState.getContext();
            if (context == null) {
                return;
            }
            CommonUtils.showToast(context.getResources().getString(R.string.bdreader_auto_scroll_stop));
            return;
        }

        Context context = AppState.getContext();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
        }

        speed = readIntPref("auto_scroll_speed", 4);
        ZLAndroidWidget widget = AppState.getWidget();
        FBReader reader = AppState.getReader();
        if (widget == null || reader == null) {
            return;
        }

        // Both feature state holders switch to state 3 before running is set.
        FeatureController.getInstance().changeState(3);
        FeatureMonitor.getInstance().changeState(3);

        reader.b1();
        running = true;

        // In the ad-capable view the auto-read overlay paints frames through drawFrame, so the
        // start hint waits for its first frame. Otherwise the widget takes the jump flag, and a
        // jump page starts offset by shadowHeight.
        if (ShiftPageViewController.canShowAd()) {
            pendingStart = isJumpPage;
            paintColor = AppState.getReaderController().getBackgroundColor();
            widget.setAutoReadViewVisible(View.VISIBLE);
        } else {
            widget.x(isJumpPage);
            if (isJumpPage) {
                ScrollHost.headerOffset = shadowHeight();
            }
        }
        AppState.onAutoScrollStarted();
    }
    /**
     * The very first call shows the first-time education text. The flag is cleared on every call,
     * so all later calls show the normal start text.
     */
    public static void showStartHint(){
        Context context = AppState.getContext();
        if (context == null){
            return;
        }
        boolean showFirstTimeEducation = false;
        if (AppState.getContext() != null){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppState.getContext());
            showFirstTimeEducation = sp.getBoolean("key_auto_scroll_menu_edu", true);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("key_auto_scroll_menu_edu", false);
            editor.apply();
        }
        int resId = showFirstTimeEducation ? R.string.bdreader_auto_scroll_start_first : R.string.bdreader_auto_scroll_start;
        CommonUtils.showToast(context.getResources().getString(resId));
    }

    /**
     * When not running, the split sits at screenHeight, so only bottomBitmap is shown. When
     * running, rows above scrollOffset come from bottomBitmap and rows below from topBitmap, with
     * a shadow strip at the split.
     */
    public void drawFrame(Bitmap topBitmap, Bitmap bottomBitmap, Canvas canvas) {
        if (canvas == null || topSrcRect == null || topDstRect == null || fullRect == null || fullDstRect == null) {
            return;
        }

        if (pendingStart) {
            pendingStart = false;
            showStartHint();
        }
        if (!running) {
            drawSplit(topBitmap, bottomBitmap, canvas, screenHeight);
            return;
        }
        scrollOffset += computeStep(scrollOffset);
        drawSplit(topBitmap, bottomBitmap, canvas, scrollOffset);
        drawShadow(canvas, scrollOffset);
        // 滚过一整屏后翻到下一页并从头开始
        if (scrollOffset >= screenHeight) {
            FBReader reader = AppState.getReader();
            if (reader != null) {
                reader.runOnUiThread(new AutoScrollPageEndTask(reader));
            }
            // Reset after the task is posted so the next frame starts from the top; any overshoot
            // past screenHeight, such as 1998 + 5, is dropped.
            scrollOffset = 0;
        }
    }

    /**
     * Returns null, not defaultValue, when there is no context.
     */
    public static String readStringPref(String key, String defaultValue) {
        Context context = AppState.getContext();
        if (context != null) {
            return context.getSharedPreferences("auto_scroll_menu_config", Context.MODE_PRIVATE)
                    .getString(key, defaultValue);
        }
        return null;
    }

    /**
     * Draws a 5 px footer shadow just below the split line. It is skipped when the offset is 0 or
     * below, or beyond the screen.
     */
    public static void drawShadow(Canvas canvas, int yOffset) {
        if (canvas == null || yOffset > screenHeight || yOffset <= 0) {
            return;
        }

        ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
        if (app == null) {
            return;
        }

        Drawable drawable = app.getResourceDrawable(R.drawable.bdreader_menu_footer_shadow);
        if (drawable != null) {
            drawable.setBounds(0, yOffset, screenWidth, yOffset + 5);
            drawable.draw(canvas);
        }
    }

    /**
     * While running, records the vertical drag as pendingDelta, negative when the finger moved up.
     * For example, eventY 500 and eventY2 440 give -60. Returns true so the touch is consumed.
     */
    public static boolean onTouchDelta(int eventY, int eventY2) {
        if (running) {
            int delta = Math.abs(eventY2 - eventY);
            boolean isUp = eventY2 < eventY;
            if (delta < 20) {
                pendingDelta = 0;
            }
            if (isUp) {
                pendingDelta = -delta;
            } else {
                pendingDelta = delta;
            }
            return true;
        }
        return false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Shows the stop toast, lets stopAndHide reset state and restore the view, then posts a menu
     * refresh to the UI thread. Does nothing when context or reader is missing.
     */
    public static void stop() {
        FBReader reader = AppState.getReader();
        Context context = AppState.getContext();
        if (context == null || reader == null) {
            return;
        }

        CommonUtils.showToast(context.getResources().getString(R.string.bdreader_auto_scroll_stop));
        reader.j2();
        AutoScroller.stopAndHide();
        ReaderMenuController menuController = AppState.getMenuController();
        reader.runOnUiThread(new MenuUpdateTask(menuController != null ? menuController.menuView : null));
    }

    /**
     * The 28dp dimension in pixels, or 0 without a context. start uses it as the header offset for
     * a jump page.
     */
    public static int shadowHeight() {
        Context context = AppState.getContext();
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_28dp);
    }

    public static void showExitHint() {
        Context context = AppState.getContext();
        if (context == null) {
            return;
        }
        CommonUtils.showToast(context.getResources().getString(R.string.bdreader_auto_scroll_exit));
    }

    /**
     * The volume-key hint is shown only while the flag is still true, and every call clears the
     * flag.
     */
    public static void showVolumeHint() {
        Context context = AppState.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean needDelegate = sp.getBoolean("key_auto_scroll_volume_edu", true);
        if (needDelegate) {
            CommonUtils.showToast(context.getString(R.string.bdreader_auto_scroll_volume));
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("key_auto_scroll_volume_edu", false);
        editor.apply();
    }

    /**
     * resetState runs before the null checks, so the state is cleared even when the widget or
     * reader is unavailable.
     */
    public static void stopAndHide() {
        resetState();
        ZLAndroidWidget widget = AppState.getWidget();
        FBReader reader = AppState.getReader();
        if (widget == null || reader == null) {
            return;
        }

        widget.setAutoReadViewVisible(View.GONE);
        reader.C0();
        reader.O0();
        reader.j2();
        // The non-ad view only needs the widget redrawn; the ad view saves the list position
        // instead.
        if (!ShiftPageViewController.canShowAd()) {
            widget.postInvalidate();
        } else {
            ShiftPageViewController controller = AppState.getShiftView();
            if (controller == null) {
                return;
            }
            controller.saveCurrentPosition();
        }

    }

    /**
     * Composites one frame split at height, clamped to screenHeight. Rows 0..height come from
     * bottomBitmap, and rows from height to topBitmap's height come from topBitmap at the same
     * position. Rows neither bitmap covers are filled with paintColor. For example, screenHeight
     * 2000, both bitmaps 1900 high and height 500 give bottom 0..500, top 500..1900 and fill
     * 1900..2000.
     */
    public final void drawSplit(Bitmap topBitmap, Bitmap bottomBitmap, Canvas canvas, int height) {
        if (topBitmap == null || bottomBitmap == null || canvas == null || topSrcRect == null || topDstRect == null || fullRect == null || fullDstRect == null) {
            return;
        }

        if (height > screenHeight) {
            height = screenHeight;
        }

        paint.setColor(paintColor);
        int startY;
        if (height > bottomBitmap.getHeight()) {
            startY = bottomBitmap.getHeight();
        } else {
            startY = height;
        }
        fullRect.set(0, 0, screenWidth, startY);
        fullDstRect.set(0, 0, screenWidth, startY);
        canvas.drawBitmap(bottomBitmap, fullRect, fullDstRect, paint);

        // Fills the gap when the split lies below the end of bottomBitmap.
        if (height > bottomBitmap.getHeight()) {
            shadowRect.set(0, bottomBitmap.getHeight(), screenWidth, height);
            canvas.drawRect(shadowRect, paint);
        }
        if (height < topBitmap.getHeight()) {
            topSrcRect.set(0, height, screenWidth, topBitmap.getHeight());
            topDstRect.set(0, height, screenWidth, topBitmap.getHeight());
            canvas.drawBitmap(topBitmap, topSrcRect, topDstRect, paint);
        }
        int endY = height;
        if (height < topBitmap.getHeight()) {
            endY = topBitmap.getHeight();
        }
        shadowRect.set(0, endY, screenWidth, screenHeight);
        canvas.drawRect(shadowRect, paint);
    }

}
