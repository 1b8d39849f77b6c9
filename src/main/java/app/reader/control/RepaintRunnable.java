/*
 * Refresh task for a PageInfoPainter. In shift mode it calls reset on the view widget, and then p0
 * when a positive touch point was recorded. Otherwise it repaints the widget. A null widget makes
 * the run do nothing.
 */
package app.reader.control;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import view.PageView;

public class RepaintRunnable implements Runnable {
    public final PageInfoPainter owner;

    public RepaintRunnable(PageInfoPainter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(this.owner.view.isShiftMode()) {
            final PageView pageView = PageViewAdapter.getController(this.owner.view).getViewWidget();
            if(pageView != null && (pageView instanceof ZLAndroidWidget)) {
                pageView.reset();
                int lastTouchX = PageViewAdapter.lastTouchX(this.owner.view);
                int lastTouchY = PageViewAdapter.lastTouchY(this.owner.view);
                if(lastTouchX > 0 && lastTouchY > 0) {
                    ((ZLAndroidWidget)pageView).p0();
                }
            }

        } else {
            final PageView pageView = PageViewAdapter.getController(this.owner.view).getViewWidget();
            if(pageView != null) {
                pageView.repaint();
            }
        }
    }
}
