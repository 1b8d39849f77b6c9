/*
 * Draws the page's header and footer information and supplies the refresh task that keeps it
 * current. drawInfo first fills the wallpaper or the background colour. It then draws the chapter
 * header title, updates the barrage overlay state, and draws the clock on the left, the percent
 * progress on the right and the reading-time text in the centre. Header y values count down from
 * the top and footer y values count up from the canvas height. Each y is raised by
 * reservedHeight() unless hidden is set. PageViewAdapter.getInfoPainter creates one painter per
 * adapter and registers refreshTask.
 */
package app.reader.control;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import app.reader.menu.AppState;
import app.reader.menu.MergeRange;
import app.reader.menu.ReadingTimeBar;
import app.reader2.ShiftPageCanvas;
import app.reader2.ShiftPageViewController;
import barrage.BarrageManager;
import model.PageCursor;
import overlay.BarrageOverlay;
import style.PaintColor;
import thread.UiHandler;
import session.ReaderSessions;
import view.PageCanvas;
import view.PageInfoSource;

public class PageInfoPainter implements PageInfoSource {
    public final PageViewAdapter view;
    /**
     * A RepaintRunnable bound to this painter. PageViewAdapter.getInfoPainter passes it to
     * controller.addTimerTask with 7500 and 15000.
     */
    public Runnable refreshTask;
    /**
     * When false, every header and footer y is shifted by reservedHeight().
     */
    public boolean hidden;

    public PageInfoPainter(PageViewAdapter view) {
        this.view = view;
        hidden = false;
        refreshTask = new RepaintRunnable(this);

        final ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
        if (app != null) {
            margin8 = app.getDimensionPixelSize(R.dimen.dimen_8dp);
            margin17 = app.getDimensionPixelSize(R.dimen.dimen_17dp);
            margin0_5 = app.getDimensionPixelSize(R.dimen.dimen_0_5_8dp);
            stroke0_6 = app.getDimensionPixelSize(R.dimen.dimen_0_6dp);
            
            margin12 = app.getDimensionPixelSize(R.dimen.dimen_12dp);
            gap10 = app.getDimensionPixelSize(R.dimen.dimen_10dp);

            gapEnd10 = app.getDimensionPixelSize(R.dimen.dimen_10dp);

            margin5 = app.getDimensionPixelSize(R.dimen.dimen_5dp);
            margin1 = app.getDimensionPixelSize(R.dimen.dimen_1dp);
            margin2 = app.getDimensionPixelSize(R.dimen.dimen_2dp);
            margin3 = app.getDimensionPixelSize(R.dimen.dimen_3dp);
        }
    }

    public int margin8;
    public int margin17;
    public int margin0_5;
    public int stroke0_6;

    
    public int margin1;
    public int margin2;
    public int margin3;
    public int margin12;
    public int gap10;
    public int gapEnd10;
    
    public int margin5;

    /**
     * Hiding takes effect only in immersive mode. setHidden(true) outside immersive mode leaves
     * hidden false.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden && AppState.isImmersive();
    }

    public int getPageIndex() {
        return PageViewAdapter.getController(view).pageIndex;
    }

    @SuppressLint("DefaultLocale")
    public synchronized void drawInfo(PageCanvas canvas, PageCursor cPageCursor, boolean showMaxProgress) {

        ZLFile bookFile = view.getBookFile();
        if (bookFile != null)
            canvas.fillWallpaper(bookFile, view.getFillMode());
        else {
            canvas.fillBackground(view.getFooterStyle());
        }
        ReaderController ctrl = PageViewAdapter.getController(view);
        if (ctrl == null) 
            return;
        
        boolean isFree = ctrl.isFree();
        boolean logined = AppState.isLoggedIn();        
        // Text starts 2dp right of getTextWidth(). The right edge mirrors the left margin.
        int leftMargin = view.getTextWidth() + margin2;
        int right = canvas.getWidth() - view.getLeftMargin();
        // Canvas height is used as the footer baseline, so footer y values are measured from the bottom.
        int canvasHeight = canvas.getHeight();
        // drawHeader
        canvas.setFont(ctrl.headerFooter.fontFamily.d(), gap10, false, false, false, false);
        
        PaintColor headerStyle = ctrl.getColorProfile().headerColor.d();
        canvas.setTextColor(headerStyle, headerStyle.alpha);
        PaintColor headerStyle1 = ctrl.getColorProfile().headerColor.d();
        canvas.setLineColor(headerStyle1, headerStyle1.alpha);
        
        // 页眉章节标题
        if (ctrl.headerFooter.showTitle.e()) {
            // At 3 px per dp (margin12 36, margin5 15, margin3 9), the no-ad case gives 36 + 15 -
            // 11 = 40, and 40 - 15 = 25 when not hidden. The ad case subtracts margin3 as well.
            int y;
            if (ShiftPageViewController.canShowAd()) {
                y = margin12 + margin5 - margin3 - 11;
                if (!hidden) {
                    y -= reservedHeight();
                }
            } else {
                y = margin12 + margin5 - 11;
                if (!hidden) {
                    y -= reservedHeight();
                }
            }

            // The title is drawn only for free books or logged-out users. A null ctrl.iner passes
            // a count of 0.
            if (isFree || logined == false) {
                int count = ctrl.iner != null ? ctrl.iner.count : 0;
                try {
                    // Only a ShiftPageCanvas can draw the title, so other canvases skip it.
                    // Exceptions are printed rather than thrown, so the footer still draws.
                    if (canvas instanceof ShiftPageCanvas) {
                        ((ShiftPageCanvas) canvas).drawHeaderTitle(leftMargin, y + margin1, margin17, margin8, margin0_5, stroke0_6, margin1, margin3, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // barrage state
        if (AppState.isBarrageOn()) {
            // Barrage overlay state: progress is marked valid when readProgress is 0 or more. The
            // overlay is visible when the barrage manager is enabled, or when an ad can show in
            // immersive mode and the manager is visible.
            final int rightMargin = view.getTextWidth();

            boolean shouldShow = ShiftPageViewController.canShowAd() ? !hidden : !hidden;
            if (shouldShow) {
                reservedHeight();
            }

            float progress = PageViewAdapter.readProgress(view, cPageCursor);
            BarrageOverlay.getInstance().setProgressValid(progress >= 0);
            boolean shouldShow1 = BarrageManager.getInstance().isEnabled()
                    || ShiftPageViewController.canShowAd() && AppState.isImmersive() && BarrageManager.getInstance().isVisible();
            BarrageOverlay.getInstance().setBarrageVisible(shouldShow1);

            // The barrageShown flag on the adapter limits the "show" log event to once per
            // adapter.
            if (!PageViewAdapter.isBarrageShown(view)) {
                PageViewAdapter.setBarrageShown(view, true);
                ReaderSessions.logEvent("novel", "show", "readpage", "barrage", "fsbarrage");
            }

        }
        // drawFooter
        PaintColor footerStyle = ctrl.getColorProfile().footerColor.d();
        // The footer uses footerColor for both text and lines, replacing the header colours set
        // above.
        canvas.setTextColor(footerStyle, footerStyle.alpha);
        PaintColor footerStyle1 = ctrl.getColorProfile().footerColor.d();
        canvas.setLineColor(footerStyle1, footerStyle1.alpha);
        if (ctrl.headerFooter.showTime.e()) {
            final ZLibrary zlApp = ZLibrary.Instance();
            if (zlApp != null) {
                int y;
                if (ShiftPageViewController.canShowAd()) {
                    // Footer baseline example with height 1920, margin3 9, not hidden and no ad:
                    // 1920 - 12 + 9 - 15 = 1902. The ad case drops the +margin3.
                    y = canvasHeight - 12;
                    if (!hidden) {
                        y -= reservedHeight();
                    }
                } else {
                    y = canvasHeight - 12 + margin3;
                    if (!hidden) {
                        y -= reservedHeight();
                    }
                }

                if (isFree || logined == false) {
                    // The clock is placed margin17 plus gapEnd10 to the right of leftMargin, and
                    // only for free books or logged-out users.
                    canvas.drawString(leftMargin + margin17 + gapEnd10, y, zlApp.getCurrentTimeString());
                }
            }
        }

        if (ctrl.headerFooter.showProgress.e()) {
            // A null cursor leaves an empty string. With showMaxProgress false the text is the
            // fixed "100.0%"; otherwise it is the real progress.
            String str = "";
            if (cPageCursor != null) {
                if (!showMaxProgress)
                    str = "100.0%";
                else {
                    float progress = PageViewAdapter.readProgress(view, cPageCursor);
                    // One decimal place: 0.4567 becomes "45.7%". String.format uses the default
                    // locale, so some locales print a comma.
                    str = String.format("%.1f", progress * 100) + "%";
                }
            }

            int x = canvas.getStringWidth(str);
            // The percent is drawn only for a progress of 0 or more, right-aligned at right - x.
            if (PageViewAdapter.readProgress(view, cPageCursor) >= 0) {
                int y;
                if (ShiftPageViewController.canShowAd()) {
                    y = canvasHeight - 12;
                    if (!hidden) {
                        y -= reservedHeight();
                    }
                } else {
                    y = canvasHeight - 12 + margin3;
                    if (!hidden) {
                        y -= reservedHeight();
                    }
                }
                canvas.drawString(right - x, y, str);
            }

            final FBReader fbr = AppState.getReader();
            // The reading-time bar comes from the current reader. It is absent when no reader
            // exists or R1() returns null.
            ReadingTimeBar rtb = fbr == null ? null : fbr.R1();
            if (rtb != null) {
                boolean interact = PageViewAdapter.readProgress(view, cPageCursor) >= 0;
                // Posts a MergeRange 100 ms later with the same progress-valid flag used for the
                // barrage overlay.
                UiHandler.postDelayed(new MergeRange(rtb, interact), 100L);
                final String timeString = rtb.refreshReadTimeText();
                if (!TextUtils.isEmpty(timeString)) {
                    // Centred between leftMargin and right. With right 1032, leftMargin 60 and
                    // text width 200, x = (1092 - 200) / 2 = 446.
                    x = (right + leftMargin - canvas.getStringWidth(timeString)) / 2;

                    int y;
                    if (ShiftPageViewController.canShowAd()) {
                        y = canvasHeight - 12;
                        if (!hidden) {
                            y -= reservedHeight();
                        }
                    } else {
                        y = canvasHeight - 12 + margin3;
                        if (!hidden) {
                            y -= reservedHeight();
                        }
                    }
                    canvas.drawString(x, y, timeString);
                }
            }
        }
    }

    /**
     * margin3 plus two margin1, for example 9 + 3 + 3 = 15 px at 3 px per dp.
     */
    public final int reservedHeight() {    
        return (margin3 + margin1 + margin1);
    }
}
