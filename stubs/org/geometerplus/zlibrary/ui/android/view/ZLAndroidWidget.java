// Stand-in for the e-book engine's page view (org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget,
// from the reader AAR): draws the reader's page shown, hands taps to it and turns its pages, lays the
// host's pay view over a locked chapter and the host's chapter tail ad at the foot of a chapter's last
// page, and shows the app's waiting in-page ad page (the host's ad view) in place of a page until the
// next turn; it holds the shift-mode page controller when one is attached.
// Under the page's text it draws the page view's header and footer through the app's info painter.
// A page whose book or chapter failed to load shows the app's failed-load message and error page.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.reader.menu.ReaderMenuController;
import app.reader2.ShiftPageViewController;
import ui.PayPreviewController;

public class ZLAndroidWidget extends View implements view.PageView {
    /** Finger scrolling: where it started and how far it has moved. */
    public int scrollStartX;
    public int scrollStartY;
    public int scrollOffset;
    public boolean manualScrolling;
    public ShiftPageViewController shiftViewController;
    public ReaderMenuController menuController;
    public PayPreviewController payPreviewController;
    public int headerHeight;
    public int footerHeight;

    public ZLAndroidWidget(Context context) {
        super(context);
        payPreviewController = new PayPreviewController();
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        payPreviewController = new PayPreviewController();
    }

    public ShiftPageViewController getShiftViewController() {
        return shiftViewController;
    }

    public ReaderMenuController getMenuController() {
        return menuController;
    }

    public PayPreviewController getPayPreviewController() {
        return payPreviewController;
    }

    public int getHeaderAndFooterHeight() {
        return headerHeight + footerHeight;
    }

    /** Redraws after the chapter at index changed. */
    public void l(int index) {
        postInvalidate();
    }

    /** Redraws when the reader comes back to the front. */
    public void c0() {
        postInvalidate();
    }

    /** Forgets the drawn pages; this stand-in keeps none, so it only redraws. */
    public void reset() {
        postInvalidate();
    }

    /** Forgets the drawn pages after the page shown changed from outside (the host closed its ad). */
    public void i0() {
        reset();
    }

    public void repaint() {
        postInvalidate();
    }

    /** Draws the pages again after a reset (a storage error or a cancelled load). */
    public void a() {
        repaint();
    }

    /** Redraws for the given page, then reports to the callback; this stand-in draws no bitmaps. */
    public void s(io.PageInfo page, app.reader2.RenderCallback callback) {
        postInvalidate();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void startManualScrolling(int x, int y) {
        scrollStartX = x;
        scrollStartY = y;
        scrollOffset = 0;
        manualScrolling = true;
    }

    public void scrollManuallyTo(int x, int y, view.TurnAxis axis, boolean showMaxAds) {
        if (!manualScrolling) {
            return;
        }
        scrollOffset = axis == view.TurnAxis.up || axis == view.TurnAxis.down ? y - scrollStartY : x - scrollStartX;
        if (animation == null) {
            startDragAnimation(axis);
        }
        if (animation != null) {
            animation.setTouchPosition(x, y);
        }
        postInvalidate();
    }

    /** The page bitmaps around the page shown, drawn by their render thread; made on first use. */
    public app.reader2.PageCache pageCache;

    /** The engine's page bitmap manager: the app's page cache, made on first use with its render thread. */
    public app.reader2.PageCache getBitmapManager() {
        if (pageCache == null) {
            pageCache = new app.reader2.PageCache(this);
            pageCache.scheduler = new app.reader2.RenderThread(pageCache);
            pageCache.scheduler.start();
        }
        return pageCache;
    }

    /** The page turn a finger drags, null while none runs. */
    public app.reader2.PageAnimation animation;

    /**
     * In the page-turn modes that draw pages (not the scrolling list, not "none") a drag slides the
     * page shown and the one it turns to, drawn into the page cache, with the app's page animation:
     * sideways ScrollCanvasPage, upwards ScrollPageView.
     */
    public void startDragAnimation(view.TurnAxis axis) {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (reader == null || reader.pageView == null || getWidth() <= 0 || getHeight() <= 0
                || reader.getPageAnimation() == option.ScrollStyle.scroll || reader.getPageAnimation() == option.ScrollStyle.none) {
            return;
        }
        getBitmapManager();
        reader.pageView.setAreaSize(getWidth(), getHeight());
        reader.pageView.getPage(co.TurnDirection.current);
        pageCache.resize(getWidth(), getHeight());
        pageCache.requestPage(co.TurnDirection.current, true);
        pageCache.requestPage(co.TurnDirection.next, true);
        pageCache.requestPage(co.TurnDirection.previous, true);
        pageCache.requestPage(co.TurnDirection.more_next, true);
        animation = axis.horizontal ? new app.reader2.ScrollCanvasPage(pageCache) : new app.reader2.ScrollPageView(pageCache);
        animation.setup(axis, getWidth(), getHeight(), 0);
        animation.onTouchDown(scrollStartX, scrollStartY);
    }

    /**
     * A release past the animation's threshold turns to the page dragged to; short of it the page
     * stays. An upward drag (ScrollPageView) turns itself once it passed a whole page.
     */
    public void finishManualScrolling(int x, int y, int speed) {
        manualScrolling = false;
        scrollOffset = 0;
        app.reader2.PageAnimation turn = animation;
        animation = null;
        if (turn instanceof app.reader2.ScrollPageView) {
            turn.setTouchPosition(x, y);
            ((app.reader2.ScrollPageView) turn).onRelease();
        } else if (turn != null) {
            turn.setTouchPosition(x, y);
            co.TurnDirection page = turn.getCurrentPage();
            boolean adWaiting = ad.AdManager.getInstance().isAdPending();
            turn.onPointerUp(x, y, speed);
            boolean turned = turn.scrollState == app.reader2.ScrollMode.AnimatedScrollingForward && page != co.TurnDirection.current;
            turn.reset();
            app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
            if (turned && reader != null) {
                turnShownPage(reader, page, turn.pageMode, speed, adWaiting);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adPageView != null && adPageView.getParent() != null) {
            ad.AdManager.getInstance().setShowState(0);
        }
        if (pageCache != null && pageCache.scheduler != null) {
            pageCache.scheduler.shutdown();
            pageCache.scheduler.interrupt();
        }
    }

    /** The direction of the page turn running, null when none runs. */
    public co.TurnDirection turning;

    /**
     * Turns the page in the direction; the page shown changes at once and is drawn again. The app's
     * page animation commits the turn (source 0, not a touch release), as a drag's release does.
     */
    public void startAnimatedScrolling(co.TurnDirection direction, int x, int y, view.TurnAxis axis, int speed) {
        turning = direction;
        scrollStartX = x;
        scrollStartY = y;
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (reader != null) {
            boolean adWaiting = ad.AdManager.getInstance().isAdPending();
            new app.reader2.ScrollCanvasPage(pageCache).commitPage(direction, direction == co.TurnDirection.next, 0);
            turnShownPage(reader, direction, axis, speed, adWaiting);
        }
        postInvalidate();
    }

    /** The host's in-page ad view of the app's waiting ad page; laid over this view while the ad page shows. */
    public View adPageView;

    /**
     * A turn away from the ad page ends it (a forward one goes on with the text); a forward turn while
     * the app held an ad page waiting before the turn's commit shows it; other turns turn the text.
     */
    public void turnShownPage(app.reader.controller.ReaderController reader, co.TurnDirection direction, view.TurnAxis axis,
                              int speed, boolean adWaiting) {
        if (adPageView != null && adPageView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) adPageView.getParent()).removeView(adPageView);
            adPageView = null;
            ad.AdManager.getInstance().setShowState(0);
            if (direction == co.TurnDirection.next) {
                reader.turnPage(direction, axis, speed);
            }
        } else if (direction == co.TurnDirection.next && adWaiting && adPageView != null && getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).addView(adPageView, new android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));
            ad.AdManager.getInstance().setShowState(2);
        } else {
            reader.turnPage(direction, axis, speed);
        }
        prepareAdPage(reader);
    }

    /**
     * Once the app holds an ad page waiting, the host is asked for its in-page ad view (get_ad_view,
     * params "chapterId:chapterIndex:pageIndex:adSlot", the ad page's id as data id), which is drawn
     * into the app's ad bitmap that the page-turn animation draws for that page.
     */
    public void prepareAdPage(app.reader.controller.ReaderController reader) {
        ad.AdManager ads = ad.AdManager.getInstance();
        app.book.ReaderHost host = app.book.ReaderManager.getInstance(getContext()).host;
        if (!ads.adPending || adPageView != null || host == null || reader.pageView == null || reader.pageView.bookModel == null
                || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int chapterIndex = reader.pageView.state.chapterIndex;
        java.util.List<io.TextPage> pages = reader.pageView.chapterPages(chapterIndex);
        int pageIndex = pages != null ? pages.indexOf(reader.pageView.getCurrentPage()) : 0;
        View view = host.createAdView("get_ad_view", reader.pageView.bookModel.getChapterId(chapterIndex) + ":" + chapterIndex
                + ":" + pageIndex + ":" + ads.getAdSlot(), chapterIndex + ":" + pageIndex + ":AD");
        if (view == null) {
            return;
        }
        detach(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(getWidth(), getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(reader.getBackgroundColor());
        canvas.translate(0, (getHeight() - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        ads.adBitmap = bitmap;
        adPageView = view;
    }

    /** Draws the reader's page shown, in the reader's colours. */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (reader == null || reader.pageView == null) {
            return;
        }
        checkShiftMode(reader);
        canvas.drawColor(reader.getBackgroundColor());
        final boolean failed = isLoadFailed(reader);
        if (failed != (errorPage != null && errorPage.errorShown)) {
            post(new Runnable() {
                @Override
                public void run() {
                    showLoadError(failed);
                }
            });
        }
        if (failed) {
            // the failed page: the app's failed-load message, the error page's retry under it
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            paint.setColor(reader.getTextColor());
            paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16);
            paint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // the host's title for the page (a chapter taken down) where it gave one
            String title = app.reader.menu.AppState.errorTitle;
            canvas.drawText(title != null ? title : app.reader.menu.AppState.translate("dataError"), getWidth() / 2f, getHeight() * 0.45f, paint);
            return;
        }
        if (adPageView != null && adPageView.getParent() != null) {
            // the ad page: the host's ad view laid over the page, no text under it
            return;
        }
        if (animation != null && animation.isScrolling()) {
            animation.draw(canvas);
            return;
        }
        reader.pageView.setAreaSize(getWidth(), getHeight());
        synchronized (reader.pageView) {
            // the page's header and footer (title, clock, progress, reading time) under its text
            view.PageCanvas infoCanvas = new view.PageCanvas(canvas, getWidth(), getHeight());
            model.PageCursor cursor = reader.pageView.getTurnCursor(infoCanvas, co.TurnDirection.current);
            if (cursor != null) {
                reader.pageView.getInfoPainter().drawInfo(infoCanvas, cursor, true);
            }
            reader.pageView.paint(canvas, reader.getTextColor());
        }
        final int chapterIndex = reader.pageView.state.chapterIndex;
        // checked on each draw: a chapter bought or reloaded since takes its pay view away
        post(new Runnable() {
            @Override
            public void run() {
                showPayPreview(chapterIndex);
            }
        });
        final int lastPage;
        synchronized (reader.pageView) {
            java.util.List<io.TextPage> pages = reader.pageView.chapterPages(chapterIndex);
            // the scrolling page list puts its own ad page after a chapter
            lastPage = reader.getPageAnimation() != option.ScrollStyle.scroll && pages != null && !pages.isEmpty()
                    && reader.pageView.getCurrentPage() == pages.get(pages.size() - 1) ? pages.size() - 1 : -1;
        }
        if ((lastPage < 0 ? -1 : chapterIndex) != tailAdChapter) {
            post(new Runnable() {
                @Override
                public void run() {
                    showChapterTailAd(lastPage < 0 ? -1 : chapterIndex, lastPage);
                }
            });
        }
    }

    /** The chapter whose tail ad shows at the foot of its last page, -1 for none. */
    public int tailAdChapter = -1;
    public View tailAdView;

    /**
     * On a chapter's last page the host is asked for the chapter's tail ad view (GET_CHAPTER_TAIL_AD_VIEW,
     * params "chapterId:chapterIndex:pageIndex:adIndex") while the app's chapter-end ad rule allows it,
     * and the view is laid at the page's foot; other pages take it away. In a book of the app's own (legal)
     * content it asks for the reward text alone (onlyShowJiliText) once a chapter's content answer left its
     * reward offer ("reward_info", kept as key_legal_content_jili_text_data): the text takes the ad's place.
     */
    public void showChapterTailAd(int chapterIndex, int pageIndex) {
        detach(tailAdView);
        tailAdView = null;
        tailAdChapter = -1;
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        app.book.ReaderHost host = app.book.ReaderManager.getInstance(getContext()).host;
        if (chapterIndex < 0 || reader == null || reader.pageView == null || reader.pageView.bookModel == null || host == null
                || !(getParent() instanceof android.view.ViewGroup) || !ad.AdPageState.isChapterEndAdEnabled(chapterIndex)) {
            return;
        }
        String chapterId = reader.pageView.bookModel.getChapterId(chapterIndex);
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("onlyShowJiliText", app.novel.offline.NovelUtility.isLegalReader() && !android.text.TextUtils.isEmpty(
                    prefs.PreferenceStore.get("NOVEL_SP_READER").getString("key_legal_content_jili_text_data", "")));
            params.put("params", chapterId + ":" + chapterIndex + ":" + pageIndex + ":" + chapterIndex);
            params.put("dataId", chapterId);
        } catch (org.json.JSONException e) {
            return;
        }
        View view = host.createTipView("GET_CHAPTER_TAIL_AD_VIEW", params);
        if (view == null) {
            return;
        }
        detach(view);
        ((android.view.ViewGroup) getParent()).addView(view, new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        tailAdView = view;
        tailAdChapter = chapterIndex;
    }

    /** The chapter whose pay (or sign-in) view shows over the page, -1 for none. */
    public int payChapter = -1;

    /** Lays the host's pay (or sign-in) view of a locked chapter over its page; other chapters take it away. */
    public void showPayPreview(int chapterIndex) {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        model.BookModel bookModel = reader != null && reader.pageView != null ? reader.pageView.bookModel : null;
        app.book.ChapterInfo locked = bookModel != null ? bookModel.lockedChapters.get(chapterIndex) : null;
        app.reader2.LoadState state = bookModel != null ? bookModel.getLoadState(chapterIndex) : null;
        boolean login = state == app.reader2.LoadState.FAILED_LOGIN_ERROR;
        if (locked == null || (state != app.reader2.LoadState.FAILED_PAY_ERROR && !login)) {
            if (payPreviewController.isShowing()) {
                payPreviewController.dismiss();
            }
            payChapter = -1;
            return;
        }
        app.book.ReaderHost host = app.book.ReaderManager.getInstance(getContext()).host;
        if (host == null || !(getParent() instanceof android.view.ViewGroup)
                || (chapterIndex == payChapter && payPreviewController.isShowing())) {
            return;
        }
        locked.status = (login ? app.book.ReaderStatus.STATUS_NOT_LOGIN : app.book.ReaderStatus.STATUS_NOT_PAY).ordinal();
        View view = host.createMenuView(getContext(), locked);
        if (view == null) {
            return;
        }
        detach(payPreviewController.view);
        detach(view);
        ((android.view.ViewGroup) getParent()).addView(view, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        payChapter = chapterIndex;
        payPreviewController.show(view);
    }

    /**
     * In the scrolling page-turn mode the pages show in the app's vertical page list, laid over
     * this view in the engine's scroll container: the list's controller is made on first use and
     * shown again when the mode comes back; other modes draw in this view.
     */
    public void checkShiftMode(app.reader.controller.ReaderController reader) {
        app.reader.control.PageViewAdapter view = reader.pageView;
        if (reader.getPageAnimation() != option.ScrollStyle.scroll || view.bookModel == null || !(getParent() instanceof android.view.ViewGroup)) {
            view.model = null;
            return;
        }
        if (!(view.model instanceof app.reader2.ShiftPageMode)) {
            view.model = new app.reader2.ShiftPageMode();
        }
        if (reader.readerModel == null) {
            reader.readerModel = new io.ReaderModel();
        }
        reader.readerModel.bookModel = view.bookModel;
        reader.readerModel.cursor.chapterIndex = view.state.chapterIndex;
        reader.readerModel.cursor.offset = view.state.offset;
        if (shiftViewController == null) {
            android.view.ViewGroup parent = (android.view.ViewGroup) getParent();
            android.view.ViewGroup container = (android.view.ViewGroup) android.view.LayoutInflater.from(getContext())
                    .inflate(com.example.novelaarmerge.R.layout.bdreader_shift_page_layout, parent, false);
            parent.addView(container);
            int count = view.bookModel.chapterList != null ? view.bookModel.chapterList.items.size() : 0;
            shiftViewController = new ShiftPageViewController(getContext(), container, view.state.chapterIndex, count);
        }
        shiftViewController.adapter.setPageSize(getWidth(), getHeight());
        if (!ShiftPageViewController.isInitialized) {
            shiftViewController.onResume(null);
        }
    }

    /** Redraws the pages again after a reset while a touch was recorded. */
    public void p0() {
        postInvalidate();
    }

    /** Ends a finger scroll in the shift mode and redraws. */
    public void u0() {
        finishManualScrolling(scrollStartX, scrollStartY, 0);
    }

    /** Visibility of the auto-scroll layer drawn over the page. */
    public int autoReadViewVisibility = View.GONE;

    public void setAutoReadViewVisible(int visibility) {
        autoReadViewVisibility = visibility;
        postInvalidate();
    }

    /** Auto-scrolling starts in the widget; jumpPage starts it from the next page. */
    public boolean autoScrollJumpPage;

    public void x(boolean jumpPage) {
        autoScrollJumpPage = jumpPage;
        postInvalidate();
    }

    /** Frees the drawn pages' memory after many page bitmaps were made. */
    public void S() {
        reset();
    }

    /** Draws the page (a page of the scrolling list) into its bitmap, then reports to the callback. */
    public void r(io.PageInfo page, android.graphics.Bitmap bitmap, app.reader2.RenderCallback callback) {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (bitmap != null && page != null && page.startPosition.cursor != null && reader != null && reader.pageView != null) {
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            canvas.drawColor(reader.getBackgroundColor());
            io.TextCursor2 start = new io.TextCursor2(page.startPosition.cursor);
            start.moveTo(page.startPosition.elementIndex, page.startPosition.charIndex);
            // the page keeps the places of its words, and the text view tells the host of its hypertext words
            page.textPage = new io.TextPage();
            reader.pageView.paint(canvas, reader.getTextColor(), start, page.endPosition.paragraphIndex - page.startPosition.paragraphIndex + 1, page.textPage.paragraphs);
            reader.pageView.preloadLinks(page.textPage);
        } else if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            draw(new android.graphics.Canvas(bitmap));
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Whether the open book's catalog or the text of the chapter shown failed to load (a locked chapter has its pay view). */
    public static boolean isLoadFailed(app.reader.controller.ReaderController reader) {
        model.BookModel bookModel = reader.pageView.bookModel;
        if (bookModel == null) {
            return false;
        }
        int chapterIndex = reader.pageView.state.chapterIndex;
        app.reader2.LoadState state = bookModel.getLoadState(chapterIndex);
        return bookModel.failed || bookModel.getTextModel(chapterIndex) == null
                && (state == app.reader2.LoadState.FAILED_NETWORK_DATA_ERROR || state == app.reader2.LoadState.FAILED_NETWORK_SITE_ERROR);
    }

    /**
     * Lays the app's error page over a failed page, its retry (the app's ReaderRefreshClickListener)
     * under the message; a page that loaded takes it away (the app's WidgetCloseRunnable).
     */
    public void showLoadError(boolean failed) {
        if (!failed) {
            if (errorPage != null) {
                new app.reader2.WidgetCloseRunnable(this).run();
            }
            return;
        }
        app.reader.menu.ErrorPageView page = f0(this);
        if (page != null) {
            String button = app.reader.menu.AppState.errorButtonText;
            if (button != null) {
                page.showErrorPage(button, 0, getHeight() * 2 / 5, new app.reader2.ReaderRefreshClickListener(new o(this)));
            } else {
                page.showReloadButton(0, getHeight() * 2 / 5, new app.reader2.ReaderRefreshClickListener(new o(this)));
            }
        }
    }

    /** The error page laid over the widget when a chapter can't be shown; made on first use. */
    public app.reader.menu.ErrorPageView errorPage;

    public static app.reader.menu.ErrorPageView f0(ZLAndroidWidget widget) {
        if (widget.errorPage == null && widget.getParent() instanceof android.view.ViewGroup) {
            widget.errorPage = new app.reader.menu.ErrorPageView(widget.getContext(), (android.view.ViewGroup) widget.getParent());
        }
        return widget.errorPage;
    }

    /** Turns to the next page (the "next" button of a page drawn as a view). */
    public void n0() {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (reader != null) {
            reader.turnToNextPage();
        }
    }

    /** Turns to the previous page. */
    public void m0() {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (reader != null) {
            reader.turnToPreviousPage();
        }
    }

    /** Opens the reader menu (the settings button). */
    public static void q0(ZLAndroidWidget widget) {
        org.geometerplus.android.fbreader.FBReader reader = app.reader.menu.AppState.getFbReader();
        if (reader != null) {
            reader.U0();
        }
    }

    /** Forgets the drawn pages before a reload. */
    public void j0() {
        reset();
    }

    /** Loads the current chapter again (the whole book when its catalog did not load) and redraws. */
    public static void o0(ZLAndroidWidget widget) {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (reader != null && reader.pageView != null && reader.pageView.bookModel != null && reader.pageView.bookModel.chapterList == null) {
            reader.openBook(reader.currentBook, null, null, null);
        } else if (reader != null && reader.pageView != null) {
            reader.loadChapter(reader.pageView.state.chapterIndex);
        }
        widget.repaint();
    }

    /**
     * Binds the buttons of a page drawn as a view (next, previous, settings, reload, pay) to its
     * widget: this$0 is the widget that shows the page, val$a the one whose pages are dropped
     * before paying.
     */
    public static class o {
        public final ZLAndroidWidget this$0;
        public final ZLAndroidWidget val$a;

        public o(ZLAndroidWidget widget) {
            this$0 = widget;
            val$a = widget;
        }
    }

    /** Draws the page of the direction (the page shown, the next or the previous) into the bitmap; false when there is none. */
    public boolean y(android.graphics.Bitmap bitmap, co.TurnDirection direction) {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        if (bitmap == null || reader == null || reader.pageView == null) {
            return false;
        }
        synchronized (reader.pageView) {
            io.TextPage page = reader.pageView.getPage(direction);
            if (page == null || page.startCursor.isNull()) {
                return false;
            }
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            canvas.drawColor(reader.getBackgroundColor());
            reader.pageView.paint(canvas, reader.getTextColor(), new io.TextCursor2(page.startCursor), page.paragraphCount);
            return true;
        }
    }

    /** Draws the page into the bitmap; false when it can't. */
    public boolean z(android.graphics.Bitmap bitmap, io.PageInfo page) {
        return drawInto(bitmap);
    }

    /** Redraws for the page without a bitmap (after memory ran out). */
    public void q(io.PageInfo page) {
        postInvalidate();
    }

    public boolean drawInto(android.graphics.Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        draw(new android.graphics.Canvas(bitmap));
        return true;
    }

    /** The reader's page view, which lays pages out in this view's area and takes its taps. */
    private app.reader.control.PageViewAdapter pageView() {
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        return reader != null ? reader.pageView : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        app.reader.control.PageViewAdapter view = pageView();
        if (view != null) {
            view.setAreaSize(w, h);
            post(new io.ModelRefreshTask(view));
        }
    }

    private int downX;
    private int downY;
    /** Whether the finger moved past the touch slop since it went down: a drag, not a tap. */
    private boolean dragging;

    private boolean moved(int x, int y) {
        int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(x - downX) > slop || Math.abs(y - downY) > slop;
    }

    /**
     * A press and release in place is a tap, handed to the page view (its tap zones turn pages); a
     * finger that moves drags the page (the page view's flick and release).
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        app.reader.control.PageViewAdapter view = pageView();
        switch (event.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                if (view != null) {
                    view.onPress(x, y);
                }
                return true;
            case android.view.MotionEvent.ACTION_MOVE:
                if (view != null && (dragging || moved(x, y))) {
                    dragging = true;
                    view.onFlick(x, y, false);
                }
                return true;
            case android.view.MotionEvent.ACTION_UP:
                if (view != null && dragging) {
                    view.onTapAndFlick(x, y);
                } else if (view != null && !moved(x, y)) {
                    view.setAreaSize(getWidth(), getHeight());
                    // a tap on a hypertext word opens its ad; other taps go to the tap zones
                    if (!view.openLinkAt(view.getCurrentPage(), x - view.getLeftMargin(), y - view.getTopMargin())) {
                        view.onSingleTap(x, y);
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Takes the view out of its parent, if it has one. */
    static void detach(View view) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }
}
