/*
 * Adapts a ReaderController to PagedTextView. It turns touch callbacks into scrolling on the
 * controller's view widget or into tap-zone actions, and supplies margins, widths, wallpaper and
 * colours from controller settings. In flick mode onPress records the touch point and starts
 * manual scrolling, onFlick moves it, and onTapAndFlick finishes it or, in shift mode, calls u0 on
 * the widget. The footer and info painters are created lazily. Creating the info painter also
 * registers its refresh task. Static accessors let the painters and RepaintRunnable read adapter
 * state.
 */
package app.reader.control;

import android.content.res.Resources;

import java.util.Map;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import option.ScrollStyle;
import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import app.reader.menu.AppState;
import highlight.HighlightChecker;
import io.PagedTextView;
import io.TextRegion;
import model.PageCursor;
import settings.ReaderSettings;
import settings.ScrollMode;
import style.ColorProfile;
import style.PaintColor;
import session.ReaderSessions;
import view.FillMode;
import view.PageView;
import view.TurnAxis;

public final class PageViewAdapter extends PagedTextView {

    public PageFooterPainter footerPainter;
    public ReaderController controller;
    /**
     * Read outside the lock in getInfoPainter's double-checked creation.
     */
    public volatile PageInfoPainter infoPainter; // 设置属性为volatile，可以禁止进行指令重排序优化
    /**
     * A cached TapZoneMap, replaced only when the configured zone-map name changes.
     */
    public TapZoneMap lastAction;
    public boolean barrageShown;
    /**
     * Set only by onPress in flick mode. RepaintRunnable acts only when both values are positive.
     */
    public int lastTouchX;
    public int lastTouchY;

    public PageViewAdapter(ReaderController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public boolean onPress(int x, int y) {
        // Synchronized on the adapter. It returns true even outside flick mode, so the press is
        // always consumed.
        synchronized (this) {
            if (isFlickMode()) {
                lastTouchX = x;
                lastTouchY = y;
                PageView canvasv = this.controller.getViewWidget();
                if (canvasv != null) {
                    canvasv.startManualScrolling(x, y);
                }
            }
            return true;
        }
    }

    @Override
    public boolean onSingleTap(int x, int y) {
        // With activeMenu set, the gesture is singleNotDoubleTap, otherwise singleTap. The zone
        // map picks the action from the point and the area size, and x and y are passed on, which
        // PageTurnAction2 uses to animate from the tap point.
        this.controller.runAction(this.getTurnAction().getActionByCoordinates(x, y, this.getAreaWidth(), this.getAreaHeight(),
                controller.activeMenu.e() ? TapGesture.singleNotDoubleTap : TapGesture.singleTap), x, y);
        return true;
    }

    @Override
    public int getTextWidth() {
        // Without context resources, the raw textWidth value is returned unchanged.
        int bl = this.controller.textWidth.e();
        if (controller.appContext == null || controller.appContext.getResources() == null) {
            return bl;
        }
        final Resources res = controller.appContext.getResources();
        // Landscape with layoutHelper uses a third of the value plus the status-bar height, with
        // integer division. For example, 90 gives 30 + 72 = 102.
        if (AppState.isLandscape() && controller.layoutHelper) {
            int offsetX = ReaderSessions.getStatusBarHeight(res);
            bl = bl / 3 + offsetX;
        }
        return bl;
    }

    @Override
    public int getLeftMargin() {
        return this.controller.leftMargin.e();
    }

    @Override
    public int getTopMargin() {
        return this.controller.topMargin.e();
    }

    @Override
    public int getRightMargin() {
        return this.controller.rightMargin.e();
    }

    @Override
    public int getBottomMargin() {
        return this.controller.bottomMargin.e();
    }

    @Override
    public ZLFile getBookFile() {
        // An empty path or a file that does not exist yields null, and the painters then fill the
        // background colour instead.
        String filepath = this.controller.getColorProfile().wallpaper.d();
        if ("".equals(filepath)) {
            return null;
        } else {
            ZLFile file = ZLFile.createFileByPath(filepath);
            return file != null && file.exists() ? file : null;
        }
    }

    @Override
    public PaintColor getFooterStyle() {
        return this.controller.getColorProfile().background.d();
    }

    @Override
    public boolean isTurnable() {
        // Turnable only when the area is at least as wide as it is tall and turnEnabled is set.
        return this.getAreaHeight() <= this.getAreaWidth() && this.controller.turnEnabled.e();
    }

    @Override
    public boolean onLongPress(int x, int y) {
        return false;
    }

    @Override
    public PaintColor getPageBody(TextRegion mode) {
        // Without a colour profile, PaintColor(0) is returned.
        final ColorProfile config = this.controller.getColorProfile();
        if (config == null) {
            return new PaintColor(0);
        }

        // Type 1 uses the highlight colour when the checker marks the key for the current book,
        // and the selection colour otherwise or when there is no checker. Type 2 always uses the
        // selection colour. Every other type uses the region colour.
        switch (mode.type) {
            case 1:
                ReaderController ctrl = this.controller;
                HighlightChecker ccs = ctrl.highlightChecker;
                if (ccs != null)
                    return (ccs.isHighlighted(this.controller.currentBook, mode.key) ? config.highlightColor : config.selectionColor).d();
                else
                    return config.selectionColor.d();
            case 2:
                return config.selectionColor.d();
            default:
                return config.regionColor.d();
        }
    }

    /**
     * Always EXTRUDE. Both painters pass it to fillWallpaper.
     */
    public FillMode getFillMode() {
        return FillMode.EXTRUDE;
    }

    @Override
    public boolean onFlick(int x, int y, boolean showMaxAds) {
        if (this.isFlickMode()) {
            TurnAxis axis = this.controller.pageTurning.horizontal.e() ? TurnAxis.rightToLeft : TurnAxis.up;
            PageView canvasv = this.controller.getViewWidget();
            if (canvasv != null) {
                canvasv.scrollManuallyTo(x, y, axis, showMaxAds);
            }
        }

        return true;
    }

    /**
     * True for byFlick and byTapAndFlick.
     */
    public final boolean isFlickMode() {
        final ScrollMode flickMode = this.controller.pageTurning.fingerScrolling.get();
        return flickMode == ScrollMode.byFlick || flickMode == ScrollMode.byTapAndFlick;
    }

    @Override
    public boolean onTapAndFlick(int x, int y) {
        if (this.isFlickMode()) {

            // In shift mode, a missing app, activity or widget makes this return false. That is
            // the only false result of onTapAndFlick.
            if (isShiftMode()) {
                final ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
                if (app == null)
                    return false;
                if (app.getCurrentActivity() == null)
                    return false;
                final ZLAndroidWidget canvas = app.getWidget();
                if (canvas == null)
                    return false;
                canvas.u0();
            } else {
                ReaderController ctrl = this.controller;
                int speed = ctrl.pageTurning.animationSpeed.e();
                PageView canvasw = ctrl.getViewWidget();
                if (canvasw != null)
                    canvasw.finishManualScrolling(x, y, speed);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(int x, int y) {
        this.controller.runAction(this.getTurnAction().getActionByCoordinates(x, y, this.getAreaWidth(), this.getAreaHeight(), TapGesture.doubleTap), x, y);
        return true;
    }

    @Override
    public PageFooterPainter getFooterPainter() {
        // Created on first use without locking.
        if (footerPainter == null) {
            footerPainter = new PageFooterPainter(this);
        }

        return footerPainter;
    }

    public PageInfoPainter getInfoPainter() {
        // Double-checked creation locks on PageInfoPainter.class, a lock shared by every adapter.
        // The timer task is registered once per adapter.
        if (this.infoPainter == null) {
            synchronized(PageInfoPainter.class) {
                if (this.infoPainter == null) {
                    this.infoPainter = new PageInfoPainter(this);
                    // Adds the painter's refreshTask to the controller's timer tasks with 7500 and
                    // 15000.
                    this.controller.addTimerTask(this.infoPainter.refreshTask, 7500, 15000);
                }
            }
        }

        return this.infoPainter;
    }

    public boolean isShiftMode() {
        // Shift mode means vertical paging with the shift animation. The animation setting is read
        // through controller.mListView cast to PageViewAdapter.
        return !this.controller.pageTurning.horizontal.e() && ScrollStyle.shift == ((PageViewAdapter) this.controller.mListView).controller.pageTurning.animation.get();
    }

    public final TapZoneMap getTurnAction() {
        final ReaderSettings ps = this.controller.pageTurning;
        String prier = ps.tapZoneMap.d();
        // An empty setting falls back to "right_to_left" or "up", following the horizontal flag.
        if ("".equals(prier)) {
            prier = ps.horizontal.e() ? "right_to_left" : "up";
        }

        // TapZoneMap.instances is a shared cache keyed by name. A missing entry is created and
        // stored, so later adapters reuse it.
        if (this.lastAction == null || !prier.equals(this.lastAction.name)) {
            Map<String, TapZoneMap> map = TapZoneMap.instances;
            TapZoneMap action = map.get(prier);
            if (action == null) {
                action = new TapZoneMap(prier);
                map.put(prier, action);
            }

            this.lastAction = action;
        }

        return this.lastAction;
    }

    public final float getProgress(PageCursor cursor) {
        int chapterIndex = cursor.chapterIndex;
        String chapterId = cursor.chapterId;
        // Returns 0 when no book model is loaded. Otherwise the model computes progress from the
        // cursor's chapter index and id.
        return this.bookModel != null ? this.bookModel.calcProgress(chapterIndex, chapterId) : 0.0F;
    }

    /**
     * Static helpers used by the painters and RepaintRunnable to reach adapter state.
     */
    public static float readProgress(PageViewAdapter adapter, PageCursor cursor) {
        return adapter.getProgress(cursor);
    }

    public static String formatProgress(PageViewAdapter adapter, PageCursor cursor) {
        return adapter.getProgressText(cursor);
    }

    public static ReaderController getController(PageViewAdapter adapter) {
        return adapter.controller;
    }

    /**
     * Returns the value it just assigned.
     */
    public static boolean setBarrageShown(PageViewAdapter adapter, boolean shown) {
        return adapter.barrageShown = shown;
    }

    public static boolean isBarrageShown(PageViewAdapter adapter) {
        return adapter.barrageShown;
    }

    public static int lastTouchX(PageViewAdapter adapter) {
        return adapter.lastTouchX;
    }

    public static int lastTouchY(PageViewAdapter adapter) {
        return adapter.lastTouchY;
    }


    /** The page mode's model: a ShiftPageMode while pages are shifted one at a time. */
    public Object model;
}
