/*
 * Paints the footer band of a PageViewAdapter page. draw fills the wallpaper or the background
 * colour, then the progress text, then the footer text, so later steps paint over earlier ones.
 * The pixel sizes are read once in the constructor. getTopOffset gives the vertical anchor that
 * both text steps measure upward from. Fonts and colours come from the controller's header/footer
 * settings and its colour profile.
 */
package app.reader.control;

import android.content.res.Resources;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import app.reader.menu.AppState;
import model.PageCursor;
import style.PaintColor;
import text.TextHelper;
import session.ReaderSessions;
import view.PageCanvas;

public class PageFooterPainter {

    public final PageViewAdapter host;

    public PageFooterPainter(PageViewAdapter host) {
        this.host = host;
        
        // If ZLibrary.Instance() is null, the three margins stay 0. The font sizes passed to
        // setFont are then 0, and the offsets lose these terms.
        final ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
        if (app != null) {
            margin12 = app.getDimensionPixelSize(R.dimen.dimen_12dp);
            margin10 = app.getDimensionPixelSize(R.dimen.dimen_10dp);
            margin11_3 = app.getDimensionPixelSize(R.dimen.dimen_11_3dp);
        }
    }
    
    public int margin12;
    public int margin10;
    public int margin11_3;
    
    /**
     * The anchor starts from contentTop. The status-bar height is added only in portrait with
     * layoutHelper set. For example, 100 plus a 24 px status bar gives 124. The else branch
     * recomputes the same base value, so missing resources only drop that shift.
     */
    public int getTopOffset() {
        int cTop = PageViewAdapter.getController(host).contentTop.e();
        if (PageViewAdapter.getController(host).appContext != null &&  PageViewAdapter.getController(host).appContext.getResources() != null) {
            final Resources res = PageViewAdapter.getController(host).appContext.getResources();
            if (!AppState.isLandscape() && PageViewAdapter.getController(host).layoutHelper) {
                int offsetX = ReaderSessions.getStatusBarHeight(res);
                cTop += offsetX;
            }
        } else {
            cTop = PageViewAdapter.getController(host).contentTop.e();
        }
        
        return cTop;
    }

    public final void drawFooterText(PageCanvas canvas) {
        final ReaderController ctrl = PageViewAdapter.getController(host);
        if (ctrl == null) return;
        if (ctrl.footerBar.showFooterText.e()) {
            // Footer text uses the 11.3dp size. drawProgress uses the 10dp size.
            canvas.setFont(ctrl.headerFooter.fontFamily.d(), margin11_3, false, false, false, false);
            PaintColor footerStyle = ctrl.getColorProfile().footerTextColor.d();
            canvas.setTextColor(footerStyle, footerStyle.alpha);
            PaintColor footerStyle1 = ctrl.getColorProfile().footerTextColor.d();
            canvas.setLineColor(footerStyle1, footerStyle1.alpha);
            
            String progress = AppState.getFooterText();
            if (!TextUtils.isEmpty(progress)) {
                // Assumes ctrl.appContext is non-null once footer text exists.
                final Resources res = ctrl.appContext.getResources();

                    // The text is right-aligned to the canvas width minus the left margin, so the
                    // inset mirrors the left side. With width 1080, left margin 48 and text width
                    // 200, x = 1032 - 200 = 832.
                    final int right = canvas.getWidth() - host.getLeftMargin();
                    final int dimen_10dp = (int) res.getDimensionPixelOffset(R.dimen.dimen_10dp);
                    final int top = (int) res.getDimensionPixelOffset(R.dimen.dimen_20dp);
                    int textWidth;

                    int maxWidth = right;
                    int x;
                    textWidth = canvas.getStringWidth(progress);
                    x = maxWidth - textWidth;

                    // Measured upward from the top offset: half of margin12, then 8dp and 12dp are
                    // subtracted. The draw call then adds 14.5dp back.
                    int y = getTopOffset() - margin12 / 2 - res.getDimensionPixelOffset(R.dimen.dimen_8dp) - res.getDimensionPixelOffset(R.dimen.dimen_12dp);
        
                    canvas.drawString(x, y + res.getDimensionPixelOffset(R.dimen.dimen_14_5dp), progress);            
            }
        }
    }
    
    /**
     * Reads ctrl.appContext resources without a null check, so appContext must be set before this
     * runs.
     */
    public final void drawProgress(PageCanvas canvas, PageCursor cursor) {
        final ReaderController ctrl = PageViewAdapter.getController(host);
        if (ctrl == null) return;
        final Resources res = ctrl.appContext.getResources();
        
        int cLeft = host.getTextWidth();
        cLeft += res.getDimensionPixelOffset(R.dimen.dimen_1dp);

        // x starts 1dp to the right of getTextWidth(). y sits half of margin12 plus 7dp above the
        // top offset.
        int progressY = getTopOffset() - margin12 / 2 - res.getDimensionPixelOffset(R.dimen.dimen_7dp);
    
        canvas.setFont(ctrl.headerFooter.fontFamily.d(), margin10, false, false, false, false);
        PaintColor footerStyle = ctrl.getColorProfile().progressColor.d();
        canvas.setTextColor(footerStyle, footerStyle.alpha);
        PaintColor footerStyle1 = ctrl.getColorProfile().progressColor.d();
        canvas.setLineColor(footerStyle1, footerStyle1.alpha);
        
        //2.再画进度文字
        String progress = AppState.getFooterText();
        if (ctrl.footerBar.showProgressText.e()) {
            // The length arguments passed to ellipsize switch from 14 to 10 when AppState has
            // footer text.
            canvas.drawString(cLeft, progressY, TextHelper.ellipsize(PageViewAdapter.formatProgress(host, cursor), TextUtils.isEmpty(progress) ? 14 : 10, 32));
        }
    }
    
    /**
     * Synchronized on this painter, so two threads cannot run its fill-and-draw sequence at the
     * same time.
     */
    public synchronized void draw(PageCanvas canvas, PageCursor cursor) {

        //1.画物理BG
        ZLFile bookFile = host.getBookFile();
        if (bookFile != null)
            canvas.fillWallpaper(bookFile, host.getFillMode());
        else {
            canvas.fillBackground(host.getFooterStyle());
        }
        
        //2.画页脚进度
        drawProgress(canvas, cursor);

        //3.画页脚文字
        drawFooterText(canvas);
    }
}
