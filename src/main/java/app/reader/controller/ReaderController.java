/*
 * Coordinates one reader session. It holds the reader's stored options (colour profiles, margins,
 * page animation, auto day and night switch times), the page-view adapters and the open book, and
 * it routes tap actions, key bindings and host callbacks to them. A book opens through openBook,
 * which binds it to the primary adapter and submits load tasks to the session's TaskScheduler; the
 * listeners passed with those tasks later call back into handleLoadError, onLoadFinished and
 * refreshView. When the scrolling page list (ShiftPageViewController) is initialized, page turns,
 * positions and progress go to that list or to the FBReader activity instead of the adapter.
 * Position and progress leave through setChapterPosition and buildProgressInfo to the host, the
 * activity's intent and the PayTracker. initPageViews must run before bindBook or loadChapter,
 * because both dereference pageView without a check.
 */
package app.reader.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.example.novelaarmerge.R;

import readerkit.core.book.model.NativeBookModel2;
import app.reader.library.ZLibraryApp;

import base.KeyBindings;
import base.ReaderBase;

import common.ui.base.activity.ActivityBase;

import errors.ErrorFactory;

import graphics.ColorValue;

import app.book.BookInfo;
import app.book.ChapterInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;

import io.BookReaderView;
import io.ImageFitMode;
import io.LayoutCache;
import io.PageFragment;
import io.PageView;
import io.ReadPosition;
import io.ReaderPageState;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import logic.BookLoadListener;
import app.reader.control.ChapterLoadListener;
import app.reader.control.ConditionalAction;
import app.reader.control.PageTurnAction2;
import app.reader.control.MenuEventListener;
import logic.OpenBookTask;
import app.reader.control.PageChangeListener;
import app.reader.control.PageViewAdapter;
import logic.ProfileSettings;
import app.reader.control.VoicePlayStopTask;

import model.BookModel;
import app.book.ChapterItem;
import model.ChapterList;
import app.reader2.FontRegistry;
import app.reader2.LoadState;
import model.ReadType;

import monitor.ViewMonitor;

import co.TurnDirection;
import view.TurnAxis;

import observer.ReaderObserver;

import option.BoolOption;
import option.ColorOption;
import option.EnumOption;
import option.IntOption;
import option.IntRangeOption;
import option.LongOption;
import option.StringOption;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import pay.BuyType;
import app.book.ReadAccessState;

import progress.PayTracker;
import progress.ProgressInfo;
import progress.ProgressInfoBuilder;

import app.render.TextRenderEngine;

import task.BaseTask;

import session.BaseLibrary;
import session.SessionState;

import settings.ReaderSettings;
import settings.TapSettings;
import settings.TouchSettings;

import app.reader2.AutoScroller;
import app.reader2.ShiftPageViewController;

import state.ReaderSessionState;

import app.reader.LoadBookTask;
import task.LoadLastPageTask;
import task.LoadOnlineBookTask;
import app.reader.LoadOnlineChapterTask;
import task.TaskScheduler;

import util.StringUtils;

import tracker.ViewTracker;

import types.NetworkState;
import option.ScrollStyle;
import types.ScreenProtectTime;

import app.reader.menu.AppState;
import app.reader.menu.MenuStateListener;
import ui.PayPreviewController;
import app.reader.menu.ReaderConstants;
import app.reader.menu.ReaderMenuController;

import util.ReaderUtils;

/**
 * Central coordinator for the reader. Owns the page views, drives chapter
 * loading via {@link TaskScheduler}, and keeps reader options such as theme,
 * margins and brightness.
 */
public final class ReaderController extends ReaderBase {

        /**
         * These layout options are assigned only in initOptions, which the constructor calls last,
         * so they stay null until construction finishes. Their ranges and defaults come from
         * display metrics and dimension resources.
         */
        public IntRangeOption spaceBetweenColumns;
        public IntRangeOption leftMargin;
        public IntRangeOption rightMargin;
        public IntRangeOption topMargin;
        public IntRangeOption bottomMargin;
        public IntRangeOption footerHeight;
        public IntRangeOption headerHeight;
        public BoolOption twoColumnView;

        /**
         * The stored value is kept between 0 and 3, and 3 is the default.
         */
        public final IntRangeOption scrollbarType;
        /**
         * These four names form two pairs. getCurrentProfileName and getActiveProfileName use the
         * plain pair when TextRenderEngine's generation is non-zero and the "lite" pair when it is
         * 0. The "Cached" names hold the last day profile so that leaving night mode can return to
         * it. All four start as "simple".
         */
        public final StringOption colorProfile;
        public final StringOption liteColorProfile;
        public final StringOption colorCachedProfile;
        public final StringOption liteColorCachedProfile;
        /**
         * getProfileSettings overwrites this on every call, and applyColorProfile sets it back to
         * null after a profile change.
         */
        public ProfileSettings currentProfile;
        public final ReaderSettings readerSettings;
        public final TouchSettings touchSettings;
        public final TapSettings tapSettings;
        public final BoolOption enableDoubleTap;
        public final EnumOption<ScreenProtectTime> screenProtectTime;
        public final IntOption screenProtectTimeCache;
        /**
         * getAutoSwitchDayTime and getAutoSwitchNightTime return the two switch times unchanged.
         * The defaults are computed in milliseconds in the constructor.
         */
        public final BoolOption autoSwitchMode;
        public final LongOption autoSwitchNight;
        public final LongOption autoSwitchDay;
        /**
         * The default is 6, set in the constructor.
         */
        public final IntOption prefetchNumber;


    /** Key of the open book; the page-progress and position views the reader attaches. */
    public String bookKey;
    public io.PageProgressSink pageProgressSink;
    public io.PositionTracker positionTracker;

    /**
     * Must be assigned before the constructor's two onKeyEvent calls, because onKeyEvent silently
     * skips recording while this is null.
     */
    public final KeyBindings keyBindings;


    public Book currentBook;

    public volatile NativeBookModel2 nativeBookModel;
    public BuyType mBuyType;
    /**
     * parseCommentInfo resets this to false whenever new comment data is parsed successfully.
     */
    public boolean commentLoaded;


    /**
     * listUrl, commandUrl and commentCount are filled by parseCommentInfo. optString gives "" for
     * a missing key, so these stay non-null strings.
     */
    public String listUrl = "";


    public String commandUrl = "";


    public String commentCount = "";


    public int pageCountLimit = 7;


    public int lastPageIndex = -1;
    public boolean initialized;
    /**
     * updateCurrentPosition does nothing until this is true, and buildProgressInfo builds an empty
     * ProgressInfo while it is false.
     */
    public boolean bookReady = false;


    /**
     * openBook creates this after binding the book. buildProgressInfo dereferences it without a
     * check, so progress should be built only through saveProgress or reportProgress, which test
     * it first.
     */
    public PayTracker payTracker;
    /**
     * startReading sets this once. Later calls return immediately while it stays true, so the open
     * task is started at most once per request.
     */
    public boolean openRequested = false;

    /**
     * Loaded from a string resource in initOptions. buildProgressInfo uses it as the excerpt for a
     * paid book whose page gave no text.
     */
    public String notPayHint;


    public HyperLinkTextManager linkManager;
    public VoicePlayManager voiceManager;


    public String chapterName;


    public PayCallback payCallback;


    /**
     * The primary adapter, created by initPageViews and also installed as mListView. bindBook,
     * loadChapter and setChapterPosition dereference it without a null check.
     */
    public PageViewAdapter pageView;


    /**
     * A second adapter that initPageViews creates alongside the primary one.
     */
    public PageViewAdapter cachedPageView;

    public boolean pendingPay;

    public ReaderObserver observer;

    /**
     * Holds the application context rather than the passed one, so the managers created from it do
     * not keep an activity alive.
     */
    public Context appContext;

    /** Page-view settings: turning, header and footer, footer bar, text area and touch state. */
    public settings.ReaderSettings pageTurning = settings.ReaderSettings.getInstance();
    /**
     * These objects are built at field initialisation, before the constructor body runs, so they
     * exist even while initOptions has not yet been called.
     */
    public final settings.HeaderFooterSettings headerFooter = new settings.HeaderFooterSettings();
    public final settings.FooterBarSettings footerBar = new settings.FooterBarSettings();
    /**
     * contentTop and textWidth accept 0 to 10000 and default to 0. activeMenu is stored under the
     * key "EnableDoubleTapMenu" and defaults to off.
     */
    public final IntRangeOption contentTop = new IntRangeOption("Options", "ContentTop", 0, 10000, 0);
    public final IntRangeOption textWidth = new IntRangeOption("Options", "TextWidth", 0, 10000, 0);
    public final BoolOption turnEnabled = new BoolOption("Options", "TurnEnabled", true);
    public final BoolOption activeMenu = new BoolOption("Options", "EnableDoubleTapMenu", false);
    public boolean layoutHelper;
    public HeaderBadge iner;
    public io.BookTextView textView;
    public final io.TextPageRenderer textRenderer = new io.TextPageRenderer();

    @Override
    public io.TextPageRenderer getTextRenderer() {
        // lines are spaced as the profile's line spacing (tenths of the font height) asks
        textRenderer.lineSpacingPercent = getLineSpacing() * 10;
        // The same renderer instance is returned every time, so any holder sees the spacing
        // written above. For example, a line spacing value of 12 gives lineSpacingPercent 120.
        return textRenderer;
    }
    public highlight.HighlightChecker highlightChecker;
    public view.PageView viewWidget;
    /**
     * A per-name cache of colour profiles, filled lazily by getColorProfile. Entries are only ever
     * added here.
     */
    public final java.util.HashMap<String, style.ColorProfile> colorProfiles = new java.util.HashMap<>();
    /**
     * Created lazily by addTimerTask and shared by every task scheduled through it.
     */
    public java.util.Timer timer;

    /** The settings the page is drawn with, the colour profile shown among them. */
    public settings.ReaderSettings getSettings() {
        // Reassigned on each call, so a colour profile change made since the last call is picked
        // up before the page is drawn.
        pageTurning.colors = getColorProfile();
        return pageTurning;
    }

    /**
     * Looks the profile up by the current name and creates it on the first lookup. For example,
     * the first call after switching to "defaultDark" stores a new ColorProfile, and later calls
     * return that same instance, so any change made to it persists.
     */
    public style.ColorProfile getColorProfile() {
        String name = getCurrentProfileName();
        style.ColorProfile profile = colorProfiles.get(name);
        if (profile == null) {
            profile = new style.ColorProfile(name);
            colorProfiles.put(name, profile);
        }
        return profile;
    }

    public view.PageView getViewWidget() {
        return viewWidget;
    }

    /** Runs the action bound to the id (e.g. a tap zone's), if one is registered and enabled. */
    public void runAction(String actionId, Object... args) {
        // A null id or an unregistered id does nothing. The action runs without an isEnabled
        // check, unlike in switchToDay and switchToNight.
        ConditionalAction action = actionId == null ? null : actions.get(actionId);
        if (action != null) {
            action.execute(args);
        }
    }

    /**
     * True only for "1" or "true" in any letter case. A missing book or a null free flag gives
     * false. isLimitFree, by contrast, accepts only "1".
     */
    public boolean isFree() {
        String free = currentBook != null ? currentBook.getFree() : null;
        return "1".equals(free) || "true".equalsIgnoreCase(free);
    }

    /**
     * Synchronized, so concurrent first calls still create a single timer, and its thread is a
     * daemon. java.util.Timer runs the task with a fixed delay between runs. It throws
     * IllegalArgumentException for a negative delay or a period that is not positive, and a task
     * that throws ends the timer thread, after which further schedule calls fail with
     * IllegalStateException.
     */
    public synchronized void addTimerTask(final Runnable task, long delayMs, long periodMs) {
        if (timer == null) {
            timer = new java.util.Timer("reader-timer", true);
        }
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delayMs, periodMs);
    }
    /**
     * Order matters here. The storage configuration and library are initialised before any option
     * is created, the actions map is filled before key bindings refer to action ids, and
     * initOptions runs last because it reads the display through BaseLibrary.mInstance.
     */
    public ReaderController(Context context) {
        new ArrayList<>();
        observer = new ReaderObserver(this);
        appContext = context.getApplicationContext();
        // The voice and hyperlink managers are built from the application context and live as long
        // as this controller.
        voiceManager = new VoicePlayManager(appContext);
        linkManager = new HyperLinkTextManager(appContext);
        ZLSQLiteConfig.d(appContext);
        ZLibraryApp.init(appContext);
        new BoolOption("LookNFeel", "AllowScreenBrightnessAdjustment", true);
        new StringOption("TextSearch", "Pattern", "");
        new BoolOption("KeysOptions", "UseSeparateBindings", false);
        enableDoubleTap = new BoolOption("Options", "EnableDoubleTap", false);
        new BoolOption("Options", "NavigateAllWords", false);
        screenProtectTime = new EnumOption<>("Options", "ScreenProtectTime", ScreenProtectTime.Minute2);
        screenProtectTimeCache = new IntOption("Options", "ScreenProtectTimeCache", 0);
        prefetchNumber = new IntOption("Options", "PrefetchNumber", 6);
        autoSwitchMode = new BoolOption("Options", "AutoSwitchMode", false);
        // 23 × 3,600,000 + 30 × 60,000 = 84,600,000 ms, which is 23 h 30 min. The day default
        // below is 6 × 3,600,000 = 21,600,000 ms, which is 6 h.
        autoSwitchNight = new LongOption("Options", "AutoSwitchNight", 23 * 60 * 60 * 1000 + 30 * 60 * 1000);
        autoSwitchDay = new LongOption("Options", "AutoSwitchDay", 6 * 60 * 60 * 1000);
        new EnumOption<>("Options", "WordTappingAction", WordTappingAction.startSelecting);
        new ColorOption("Colors", "ImageViewBackground", new ColorValue(255, 255, 255, 255));
        new EnumOption<>("Options", "FitImagesToScreen", ImageFitMode.covers);
        new EnumOption<>("Options", "ImageTappingAction", ImageTappingAction.openImageView);
        scrollbarType = new IntRangeOption("Options", "ScrollbarType", 0, 3, 3);
        colorProfile = new StringOption("Options", "ColorProfile", "simple");
        liteColorProfile = new StringOption("Options", "LiteColorProfile", "simple");
        colorCachedProfile = new StringOption("Options", "ColorCachedProfile", "simple");
        liteColorCachedProfile = new StringOption("Options", "LiteColorCachedProfile", "simple");
        readerSettings = new ReaderSettings();
        touchSettings = new TouchSettings();
        tapSettings = new TapSettings();
        keyBindings = new KeyBindings("Keys");
        // the tap zones' page actions
        actions.put("nextPage", new PageTurnAction2(this, true));
        actions.put("previousPage", new PageTurnAction2(this, false));
        actions.put("next_paragraph", new app.reader.control.NextChapterAction(this));
        actions.put("menu", new app.reader.control.ShowMenuAction(this));
        // the menu's background colours and night mode
        for (String profile : new String[]{"simple", "eye_friendly", "parchment", "memory", "darkyellow", "gray"}) {
            actions.put(profile, new app.reader.control.ColorProfileAction(this, profile));
        }
        // The night action applies the "defaultDark" profile, the same name that isNightMode and
        // switchToNight test for.
        actions.put("night", new app.reader.control.ColorProfileAction(this, "defaultDark"));
        // the menu's brightness, line spacing and closing
        actions.put("increaseBrightness", new app.reader.control.BrightnessAction(this, true));
        actions.put("decreaseBrightness", new app.reader.control.BrightnessAction(this, false));
        // Each line-spacing action pairs a number (8, 12 or 15) with the small, normal or large
        // spacing level.
        actions.put("lineSpaceClose", new app.reader.control.LineSpaceAction(this, 8, ProfileSettings.LineSpacing.small));
        actions.put("lineSpaceMiddle", new app.reader.control.LineSpaceAction(this, 12, ProfileSettings.LineSpacing.normal));
        actions.put("lineSpaceLoose", new app.reader.control.LineSpaceAction(this, 15, ProfileSettings.LineSpacing.large));
        actions.put("menu_hide", new app.reader.control.MenuHideAction(this));
        // the add-to-shelf toast's go-to-shelf leaves the reader
        actions.put("exit", new app.reader.control.ExitAction(this));
        // the volume keys turn the page (or change the auto-scroll speed while it runs)
        actions.put("volumeKeyScrollForward", new app.reader.control.PageTurnAction(this, true));
        actions.put("volumeKeyScrollBackward", new app.reader.control.PageTurnAction(this, false));
        // Binds volume-down to the forward action and volume-up to the backward one. This needs
        // keyBindings, which is assigned a few lines above.
        onKeyEvent(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, false, "volumeKeyScrollForward");
        onKeyEvent(android.view.KeyEvent.KEYCODE_VOLUME_UP, false, "volumeKeyScrollBackward");
        // the host's settings calls reach this reader
        ReaderManager.getInstance(appContext).readerCore = this;
        // initOptions fills the layout fields, so it must run before any of those fields is read.
        initOptions();
    }


    /**
     * The column gap's default is three times the smaller of dpi/5 and the short screen side
     * divided by 30. Each margin ranges from 0 to twice its dimension resource and defaults to
     * that resource. The header is the exception: its maximum is twice 28dp, while its default is
     * 34dp.
     */
    public final void initOptions() {
        ZLibrary zlibrary = (ZLibrary) BaseLibrary.mInstance;
        int displayDpi = zlibrary.getDisplayDPI();
        int pixelWidth = zlibrary.getPixelWidth();
        int pixelHeight = zlibrary.getPixelHeight();
        // Worked example: at 480 dpi on a 1080 × 2340 screen, min(96, 1080/30 = 36) = 36, so the
        // column gap defaults to 108 within its 0–300 range.
        int minSpacing = Math.min(displayDpi / 5, Math.min(pixelWidth, pixelHeight) / 30);
                twoColumnView = new BoolOption("Options", "TwoColumnView", false);
                spaceBetweenColumns = new IntRangeOption("Options", "SpaceBetweenColumns", 0, 300, minSpacing * 3);
                leftMargin = new IntRangeOption("Options", "LeftMargin", 0, zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp) * 2, zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp));
                rightMargin = new IntRangeOption("Options", "RightMargin", 0, zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp) * 2, zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp));
                topMargin = new IntRangeOption("Options", "TopMargin", 0, zlibrary.getDimensionPixelSize(R.dimen.dimen_12dp) * 2, zlibrary.getDimensionPixelSize(R.dimen.dimen_12dp));
                bottomMargin = new IntRangeOption("Options", "BottomMargin", 0, zlibrary.getDimensionPixelSize(R.dimen.dimen_7dp) * 2, zlibrary.getDimensionPixelSize(R.dimen.dimen_7dp));
                footerHeight = new IntRangeOption("Options", "FooterHeight", 0, zlibrary.getDimensionPixelSize(R.dimen.dimen_24dp) * 2, zlibrary.getDimensionPixelSize(R.dimen.dimen_24dp));
                headerHeight = new IntRangeOption("Options", "HeaderHeight", 0, zlibrary.getDimensionPixelSize(R.dimen.dimen_28dp) * 2, zlibrary.getDimensionPixelSize(R.dimen.dimen_34dp));
            notPayHint = zlibrary.getResourceString(R.string.bdreader_add_bookmark_not_pay);
    }

    /** The theme the pages are drawn in: the colour profile's name ("defaultDark" at night). */
    public String getThemeName() {
        return getCurrentProfileName();
    }

    /**
     * Generation 0 reads the lite profile and any other generation reads the main one. The
     * "Cached" profiles are ignored here.
     */
    public String getCurrentProfileName() {
        String str = colorProfile.get();
        if (TextRenderEngine.getInstance().generation == 0) {
            str = liteColorProfile.get();
        }
                return str;
    }

    /**
     * Returns the remembered day profile for the active generation. syncNightMode applies it when
     * the host leaves night mode.
     */
    public String getActiveProfileName() {
        if (TextRenderEngine.getInstance().generation == 0) {
            return liteColorCachedProfile.get();
        } else {
            return colorCachedProfile.get();
        }
    }

    /**
     * The profile settings are keyed by colour profile name, so each colour theme has its own font
     * and line settings.
     */
    public ProfileSettings getProfileSettings() {
        String checkState = getCurrentProfileName();
        HashMap<String, ProfileSettings> profiles = ProfileSettings.profiles;
        // When the shared map is null, a fresh ProfileSettings is built on every call and is not
        // kept, so a change made to it is lost on the next lookup.
        ProfileSettings currentProfileSettings = (profiles == null || profiles.get(checkState) == null) ? null : profiles.get(checkState);
        if (currentProfileSettings == null) {
            currentProfileSettings = new ProfileSettings(checkState);
            if (profiles != null) {
                profiles.put(checkState, currentProfileSettings);
            }
        }
        this.currentProfile = currentProfileSettings;
        return currentProfileSettings;
    }

    /**
     * Goes through getProfileSettings, so changing the colour profile also changes which line
     * spacing is returned. getFontSize works the same way.
     */
    public int getLineSpacing() {
        return getProfileSettings().lineSettings.get().value();
    }

    @Override
    public int getFontSize() {
        return getProfileSettings().fontSettings.get().value();
    }

    @Override
    public ScrollStyle getPageAnimation() {
        return readerSettings.animation.get();
    }

    /**
     * Stores the requested animation first. Scroll mode then gets extra handling, and every other
     * mode hides the scrolling list's loading view. The menu is refreshed in every case.
     */
    @Override
    public void setPageAnimation(ScrollStyle paramPageAnimation) {
        readerSettings.animation.set(paramPageAnimation);
        // When scrolling is globally disabled, a scroll request is stored as curl and the
        // manager's scroll mode is set to 2.
        if (paramPageAnimation == ScrollStyle.scroll && !ReaderManager.enabled) {
            readerSettings.animation.set(ScrollStyle.curl);
            ReaderManager.getInstance(appContext).setScrollMode(2);
        }
        // This tests the requested value, not the stored one, so a scroll request reaches the
        // portrait branch even after it was replaced by curl above.
        if (paramPageAnimation == ScrollStyle.scroll) {
                ReaderBase rd = AppState.getReaderController();
            FBReader localFBReader = AppState.getFBReader();
            ZLibrary localZLibrary = ZLibrary.Instance();
            if ((rd != null) && (localFBReader != null) && (localZLibrary != null)) {
                ReaderManager localReaderManager = ReaderManager.getInstance(localFBReader);
                // In landscape, the portrait action runs and a non-zero turn mode is set to 2. The
                // portrait action below then runs again whatever the orientation is.
                if ("landscape".equals(localZLibrary.getOrientationOption().get())) {
                    ConditionalAction portraitAction = rd.actions.get("screenOrientationPortrait");
                    if (portraitAction != null) {
                        portraitAction.execute(new Object[0]);
                    }
                    if (localReaderManager.turnMode != 0) {
                        localReaderManager.setTurnMode(2);
                    }
                }
                ConditionalAction portraitAction = rd.actions.get("screenOrientationPortrait");
                if (portraitAction != null) {
                    portraitAction.execute(new Object[0]);
                }
            }
        } else {
            // Leaving scroll mode hides the scrolling list's loading indicator, if that list
            // exists.
            ShiftPageViewController shiftPageViewController = AppState.getShiftView();
            if (shiftPageViewController != null) {
                shiftPageViewController.hideLoading();
            }
        }
        ReaderMenuController menuController = AppState.getMenuController();
        if (menuController != null) {
            menuController.refresh();
        }
    }

    @Override
    public BookModel getBookModel() {
        // Reads the model from pageView, not from mListView, so it returns null until
        // initPageViews and a bind have run.
        if (this.pageView != null) {
            BookModel result = pageView.bookModel;
            return result;
        }
        return null;
    }

    public PageViewAdapter getPageView() {
        // Casts mListView to PageViewAdapter. initPageViews installs the adapter there; any other
        // PageView type in that field would throw ClassCastException.
        return (PageViewAdapter)this.mListView;
    }

    @Override
    public boolean isVoicePlaying() {
        // Counts playing, blocked and paused as playing. isVoiceActive below is broader and treats
        // every state except STOP as active.
        return (this.voiceManager != null) && ((this.voiceManager.g0() == VoicePlayManager.c_2.PLAYING) || (this.voiceManager.g0() == VoicePlayManager.c_2.BLOCK) || (this.voiceManager.g0() == VoicePlayManager.c_2.PAUSE));
    }

    public boolean isVoiceActive() {
        return (this.voiceManager != null) && (this.voiceManager.g0() != VoicePlayManager.c_2.STOP);
    }

    @Override
    public void handleBackKey() {
        // When the ad-capable scrolling list is initialized and present, saving goes through it
        // and the adapter position is skipped. Otherwise the adapter's position is saved.
        // onBackPressed repeats this logic.
        if ((!ShiftPageViewController.canShowAd()) || (!ShiftPageViewController.isInitialized)) {
            // fall through
        } else {
                ZLAndroidWidget widget = (ZLAndroidWidget)getView();
            if (widget != null) {
                ShiftPageViewController shiftViewController = widget.getShiftViewController();
                if (shiftViewController != null) {
                    shiftViewController.storeProgress();
                    return;
                }
            }
        }
        updateCurrentPosition();
    }

    public void setSystemBrightness(boolean paramBoolean)
    {
        // Saved in the default shared preferences. apply() writes asynchronously, and
        // isSystemBrightness reads the same key with a default of true.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.appContext).edit();
        editor.putBoolean("BDREADER_IS_SYS_BRIGHTNESS", paramBoolean);
        editor.apply();
    }

    @Override
    public boolean isSystemBrightness() {
        return PreferenceManager.getDefaultSharedPreferences(this.appContext).getBoolean("BDREADER_IS_SYS_BRIGHTNESS", true);
    }

    public void updateCurrentPosition() {
        PageViewAdapter pageView = this.pageView;
        // No book, no adapter, or a book not yet ready means there is no position to record.
        if (pageView == null || this.currentBook == null)
            return;
        if (this.bookReady) {
            setChapterPosition(pageView.state.chapterIndex, pageView.getChapterOffset());
        }
    }

    public void setChapterPosition(int chapterIndex, String position) {
            // Requires pageView and currentBook to be non-null; updateCurrentPosition checks both
            // before calling. The adapter and the scrolling list are moved first, before the index
            // is validated.
            if (ShiftPageViewController.canShowAd()) {
                this.pageView.updatePosition(chapterIndex, position);
        }

            ShiftPageViewController shiftPageViewController = null;
        ZLAndroidWidget view = (ZLAndroidWidget) getView();
        if (view != null) {
                shiftPageViewController = view.getShiftViewController();
        }
        if (shiftPageViewController != null) {
            shiftPageViewController.setCurrentPage(chapterIndex, position);
        }
            BookModel bookModel = this.pageView.bookModel;
        // An out-of-range index or a missing chapter list stops here, after the views above have
        // already been moved, so the book info and host are left unchanged.
        if (bookModel == null || bookModel.chapterList == null) {
            return;
        }
            ChapterList chapterList = bookModel.chapterList;
        if (chapterIndex < 0 || chapterIndex >= chapterList.items.size()) {
            return;
        }
        // The book info carries the overall progress, the chapter's title and word count, a
        // percentage from ReaderUtils and the chapter key derived from the same index.
        float progress = bookModel.calcProgress(chapterIndex, position);
            ChapterItem chapterItem = chapterList.getItem(chapterIndex);
        String chapterTitle = null;
        int chapterLength = 0;
        if (chapterItem != null) {
            chapterTitle = chapterItem.title;
            chapterLength = chapterItem.wordCount;
        }
            BookInfo createBookInfo = this.currentBook.createBookInfo();
        createBookInfo.chapterIndex = chapterIndex;
        createBookInfo.chapterOffset = position;
        createBookInfo.progress = progress;
        createBookInfo.currentChapter = chapterTitle;
        createBookInfo.chapterLength = chapterLength;
        createBookInfo.readPercent = ReaderUtils.computeProgress(progress, chapterIndex);
        createBookInfo.chapterKey = ReaderUtils.getChapterKey(createBookInfo.chapterIndex);

            final ZLibraryApp instance = (ZLibraryApp) ZLibrary.Instance();
        if (instance != null) {
            Activity currentActivity = instance.getCurrentActivity();
            if (currentActivity != null) {
                Intent intent = currentActivity.getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    // Either view action is normalised to plain VIEW and carries the latest book
                    // info, so anything reading the activity's intent later sees the current
                    // position.
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action) || "com.baidu.searchbox.reader.action.VIEW".equals(action)) {
                        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
                        intent.putExtra("book_info", createBookInfo);
                    }
                }
            }
        }

        // The book keeps its own index and offset. isBookChapterPaid later reads the index back
        // from it.
        this.currentBook.setChapterIndex(chapterIndex);
        this.currentBook.setChapterOffset(position);
            ReaderHost host = ReaderManager.getInstance(this.appContext).host;

        if (host != null) {
                host.setBookInfo(createBookInfo);
        }
            // Session parameters are rebuilt from the read type, the novel id, the index and the
            // encoded chapter id, which is empty when the chapter item is missing.
            ReaderSessionState.sessionParams = BaseTask.buildParams(this.currentBook.getReadType(), this.currentBook.getNovelId(), chapterIndex, BaseTask.encodeParam(chapterItem != null ? chapterItem.cid : ""));
    }

    public void parseCommentInfo(String value) {
        // On malformed JSON the stack trace is printed and all four fields keep their previous
        // values.
        try {
            JSONObject jSONObject = new JSONObject(value);
            this.listUrl = jSONObject.optString("list_url");
            this.commandUrl = jSONObject.optString("command_url");
            this.commentCount = jSONObject.optString("comment_count");
            this.commentLoaded = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchToDay() {
        // Acts only while the main profile is "defaultDark". The cached day profile picks the
        // action: any unrecognised or null name falls back to "simple".
        if ("defaultDark".equals(this.colorProfile.get())) {
            String cachedProfile = this.colorCachedProfile.get();
            String actionName;
            if ("parchment".equals(cachedProfile)) {
                    actionName = "parchment";
            } else if ("memory".equals(cachedProfile)) {
                    actionName = "memory";
            } else if ("eye_friendly".equals(cachedProfile)) {
                    actionName = "eye_friendly";
            } else if ("darkyellow".equals(cachedProfile)) {
                    actionName = "darkyellow";
            } else if ("gray".equals(cachedProfile)) {
                    actionName = "gray";
            } else {
                    actionName = "simple";
            }
            ConditionalAction action = actions.get(actionName);
            // The action gets its own name as the argument and is skipped when it is missing or
            // disabled.
            if (action != null && action.isEnabled()) {
                action.execute(new Object[]{actionName});
            }

            // With the ad-capable scrolling list active, its page is reset so the new colours are
            // drawn.
            if (ShiftPageViewController.canShowAd()) {
                    ShiftPageViewController shiftController = AppState.getShiftView();
                if (shiftController != null) {
                        shiftController.resetPage();
            }
            }
        }
    }

    @Override
    public void switchToNight() {
        // Acts only when the main profile is not already "defaultDark", so repeated calls do
        // nothing.
        if (!"defaultDark".equals(this.colorProfile.get())) {
                ConditionalAction action = actions.get("night");
                if (action != null && action.isEnabled()) {
                    action.execute(new Object[]{"defaultDark"});
                }

            if (ShiftPageViewController.canShowAd()) {
                    ShiftPageViewController shiftController = AppState.getShiftView();
                if (shiftController != null) {
                        shiftController.resetPage();
            }
            }
        }
    }

    /**
     * Example with a non-zero generation: "parchment" sets colorCachedProfile and colorProfile to
     * "parchment" and copies liteColorCachedProfile into liteColorProfile. "defaultDark" leaves
     * the cached names alone and sets both colorProfile and liteColorProfile to "defaultDark".
     * Generation 0 touches only the lite names.
     */
    public void applyColorProfile(String profileName) {
        String currentProfile = "defaultDark";
        if (!currentProfile.equals(profileName)) {
                TextRenderEngine engine = TextRenderEngine.getInstance();
            if (engine.generation == 0) {
                    liteColorCachedProfile.set(profileName);
            } else {
                    colorCachedProfile.set(profileName);
            }
        }
        TextRenderEngine engine2 = TextRenderEngine.getInstance();
        if (engine2.generation == 0) {
            liteColorProfile.set(profileName);
        } else {
            colorProfile.set(profileName);
                    if (currentProfile.equals(profileName)) {
                        liteColorProfile.set(currentProfile);
                    } else {
                        liteColorProfile.set(liteColorCachedProfile.get());
                    }

        }
        // Drop the cached profile settings.
            this.currentProfile = null;
    }

    /** The open book's bookmarks, listed by the catalog's bookmark tab. */
    public final bookmark.BookmarkStore bookmarkStore = new bookmark.BookmarkStore();

    /** Opens the chapter at its start (a bookmark on the whole chapter). */
    public void openChapter(int chapterIndex, String position) {
        // Passing an empty offset makes jumpToPosition move the scrolling list to key "0".
        jumpToPosition(chapterIndex, "");
    }

    /** Opens the chapter at the stored "paragraph:element:char" position. */
    public void openPosition(int chapterIndex, String position) {
        jumpToPosition(chapterIndex, position);
    }

    /**
     * The adapter moves first. The scrolling list is also moved and reloaded when it is
     * initialized and attached to the current widget.
     */
    public void jumpToPosition(int page, String offset) {
        if (this.pageView != null) {
            this.pageView.jumpToPosition(page, offset);
        }
        // in the scrolling mode the page list moves there too
        ZLAndroidWidget widget = (ZLAndroidWidget) getView();
        if (ShiftPageViewController.isShiftMode() && ShiftPageViewController.isInitialized && widget != null && widget.getShiftViewController() != null) {
            // the list's jump key is "chapter:page": a chapter's start is its page 0; the list is
            // loaded again from there, so it holds that chapter and then the ones beside it
            String key = TextUtils.isEmpty(offset) ? "0" : offset;
            ShiftPageViewController list = widget.getShiftViewController();
            list.setCurrentPage(page, key);
            if (list.adapter != null) {
                list.adapter.reload(page, key);
            }
        }
    }

    public void setCurrentPosition(int page, String offset) {
        // Moves only the adapter; unlike jumpToPosition, the scrolling list is not touched.
        if (this.pageView != null) {
            this.pageView.setPositionSilently(page, offset);
        }
    }

    @Override
    public int getCurrentPageIndex() {
        // In ad-capable mode the index comes from the scrolling list only once it is initialized.
        // If it is not, the result is 0 and mListView is not consulted.
        if (ShiftPageViewController.canShowAd()) {
                ZLAndroidWidget widget = (ZLAndroidWidget)getView();
            if (widget != null) {
                ShiftPageViewController shiftPageViewController = widget.getShiftViewController();
                if (shiftPageViewController != null && ShiftPageViewController.isInitialized) {
                    return shiftPageViewController.getCurrentPageIndex();
                }
            }
        } else if (this.mListView != null) {
                return mListView.getIndex(TurnDirection.current);
        }
        return 0;
    }

    public ChapterList getChapterList() {
        if ((this.pageView != null) && (this.pageView.bookModel != null)) {
                ChapterList result = pageView.bookModel.chapterList;
            return result;
        }
        return null;
    }

    @Override
    public void loadChapter(int index) {
            Book book = this.currentBook;
            BookReaderView view = getPageView();
            // Requires currentBook and pageView to be non-null. The listener captures the chapter
            // shown at submit time, not the one being loaded.
            int chapterIndex = this.pageView.state.chapterIndex;

        TaskScheduler scheduler = ReaderSessionState.getTaskScheduler(this.appContext);
            LoadOnlineChapterTask task = new LoadOnlineChapterTask(this.appContext, BaseTask.buildChapterUrl(book.getNovelId(), index, book.getReadType(), 3), book, index, 2, view.bookModel, new PageChangeListener(this, chapterIndex));
        // The online chapter task is submitted with the novel id as its key and with
        // NetworkState.ONLINEIMMEDIATELY.
        scheduler.submit(1, book.getNovelId(), NetworkState.ONLINEIMMEDIATELY, task, false);
    }

    public boolean turnToNextPage() {
        // An initialized scrolling list hands the turn to the FBReader activity. Otherwise the
        // adapter turns only when it is ready. With neither, the result is false.
        if (ShiftPageViewController.isInitialized) {
            FBReader fbReader = getFbReader();
            if (fbReader != null) {
                return fbReader.d1();
            }
        } else if (this.pageView != null && this.pageView.isReady()) {
            return pageView.turnPage(TurnDirection.next);
        }
        return false;
    }

    public boolean turnToPreviousPage() {
        if (ShiftPageViewController.isInitialized) {
            FBReader fbReader = getFbReader();
            if (fbReader != null) {
                return fbReader.e1();
            }
        } else if (this.pageView != null && this.pageView.isReady()) {
            return pageView.turnPage(TurnDirection.previous);
        }
        return false;
    }

    public boolean isPageReady() {
        if (ShiftPageViewController.isInitialized) {
            FBReader fbReader = getFbReader();
            if (fbReader != null) {
                return fbReader.t2();
            }
        } else if (this.pageView != null) {
            return pageView.isReady();
        }
        return false;
    }

    /** Turns one page in the direction (the page actions' entry); previous or next only. */
    public void turnPage(TurnDirection direction, view.TurnAxis axis, int speed) {
        // Only next and previous turn anything, and the boolean results of the turns are dropped.
        if (direction == TurnDirection.next) {
            turnToNextPage();
        } else if (direction == TurnDirection.previous) {
            turnToPreviousPage();
        }
    }

    /** Turns one page as a tap does, through the page view (which turns past an ad page shown). */
    public void turnPage(TurnDirection direction) {
        if (viewWidget != null) {
            // The horizontal setting chooses a right-to-left turn; otherwise the turn goes upward.
            viewWidget.startAnimatedScrolling(direction, 0, 0, pageTurning.horizontal.e() ? TurnAxis.rightToLeft : TurnAxis.up,
                    pageTurning.animationSpeed.e());
        }
    }

    /** Busy while the page to turn from is not laid out yet. */
    public boolean isBusy() {
        // Exactly the negation of isPageReady, so with no view at all it reports busy.
        return !isPageReady();
    }

    /** Restricted while the pay preview covers the page: only tap-only turns run. */
    public boolean isRestrictedMode() {
        return isPayPreviewShowing();
    }

    /** Whether an in-page ad video plays in the reader in front. */
    public boolean isVideoPlaying() {
        FBReader fbReader = getFbReader();
        // True only while the video plays and is not paused in the current FBReader activity.
        return fbReader != null && fbReader.videoPlaying && !fbReader.videoPaused;
    }

    public boolean isVideoFullScreen() {
        FBReader fbReader = getFbReader();
        return fbReader != null && fbReader.videoFullScreen;
    }

    /** A page could not be drawn (its text storage failed): reported to the host's log. */
    public void reportRenderError(Exception e) {
        AppState.logEvent("render_error", e != null ? String.valueOf(e.getMessage()) : "");
    }

    /** Whether a book is open in the reader. */
    public boolean isBookOpened() {
        return currentBook != null;
    }

    /** The chapter on screen, by its index in reading order (0 before a page is shown). */
    public int getCurrentChapterIndex() {
        // mListView is checked first and pageView is the fallback. With neither, the result is 0.
        if (mListView instanceof BookReaderView) {
            return ((BookReaderView) mListView).state.chapterIndex;
        }
        return pageView != null ? pageView.state.chapterIndex : 0;
    }

    public boolean canPreviewChapter() {
            PageView listView = this.mListView;
            ReadPosition startReadPosition = null;
            ReadPosition endReadPosition = null;
        int currentIndex = 0;

        // Positions exist only when mListView is a BookReaderView. Otherwise, or without a
        // PayTracker, the result is false.
        if (listView != null && listView instanceof BookReaderView) {
            BookReaderView readerView = (BookReaderView) listView;
            currentIndex = readerView.state.chapterIndex;
            startReadPosition = readerView.getBoundaryPositions().start;
            endReadPosition = readerView.getBoundaryPositions().end;
        }
        if ((startReadPosition != null) && (endReadPosition != null)) {
                // Each key is the position's key, paragraph and element joined by colons. For
                // example, key "k", paragraph 3 and element 0 give "k:3:0".
                String startKey = startReadPosition.getKey() + ":" + startReadPosition.paragraphIndex + ":" + startReadPosition.elementIndex;
            String endKey = endReadPosition.getKey() + ":" + endReadPosition.paragraphIndex + ":" + endReadPosition.elementIndex;
            PayTracker tracker = this.payTracker;
            if (tracker != null) {
                return tracker.checkPaid(currentIndex, startKey, endKey);
            }
        }
        return false;
    }

    public ReadPosition getFirstPosition() {
        // Same routing as the page turns: the FBReader activity when the scrolling list is
        // initialized, otherwise a ready adapter. Null is returned when neither applies.
        if (ShiftPageViewController.isInitialized) {
            FBReader fbReader = this.getFbReader();
            if (fbReader != null) {
                return fbReader.X1();
            }
        } else if (this.pageView != null && this.pageView.isReady()) {
            return pageView.getFirstPosition();
        }
        return null;
    }

    public ReadPosition getLastPosition() {
        if (ShiftPageViewController.isInitialized) {
            FBReader fbReader = this.getFbReader();
            if (fbReader != null) {
                return fbReader.Z1();
            }
        } else if (this.pageView != null && this.pageView.isReady()) {
            return pageView.getLastPosition();
        }
        return null;
    }

    public ReadPosition getLiteChapterPosition() {
        // Only the lite reader activity is asked. Without it, or without its page state, the
        // result is null.
        LiteReaderActivity liteActivity = AppState.getLiteActivity();
        if (liteActivity != null) {
                ReaderPageState pageState = liteActivity.getPageState();
            if (pageState != null) {
                return pageState.position;
            }
        }
        return null;
    }

    @Override
    public void onKeyEvent(int paramInt, boolean paramBoolean, String paramString) {
        // The bindings record the key code, flag and action id. Calls made before keyBindings is
        // set are dropped.
        if (this.keyBindings != null) {
                this.keyBindings.record(paramInt, paramBoolean, paramString);
        }
    }

    @Override
    public void onLogEvent(String paramString1, String paramString2) {
        AppState.logEvent(paramString1, paramString2);
    }

    @Override
    public void onViewEvent(View paramView, String paramString) {
        ViewTracker.getInstance().report(paramView, paramString);
    }

    @Override
    public void onViewAttach(View paramView, String paramString) {
        ViewMonitor.getInstance().track(paramView, paramString);
    }

    public void onDetachView() {
    }

    public void onAttachView() {
    }

    public final FBReader getFbReader() {
            // Returns the current activity only when it is an FBReader. Any other activity type,
            // or a missing library instance, gives null.
            final ZLibraryApp paramZLibrary = (ZLibraryApp) ZLibrary.Instance();
        if (paramZLibrary != null) {
                Activity activity = paramZLibrary.getCurrentActivity();
            if (activity instanceof FBReader) {
                    FBReader fbReader = (FBReader)paramZLibrary.getCurrentActivity();
                return fbReader;
            }
        }
        return null;
    }

    public ChapterInfo getCurrentChapterInfo() {
        PageViewAdapter pageView = this.pageView;
        if (pageView != null && this.currentBook != null) {
            BookModel bookModel = pageView.bookModel;
            if (bookModel != null) {
                int chapterIndex = pageView.state.chapterIndex;
                ChapterList chapterList = bookModel.chapterList;
                // Bounds-checks the adapter's chapter index before the lookup, so a stale index
                // gives null instead of throwing.
                if (chapterList != null && chapterIndex >= 0 && chapterIndex < chapterList.items.size()) {
                    ChapterItem chapterItem = chapterList.getItem(chapterIndex);
                    if (chapterItem != null) {
                        ChapterInfo chapterInfo = new ChapterInfo(chapterItem.cid, chapterItem.title, null, chapterItem.extra);
                        // AppState fills in the remaining fields from the chapter item.
                        AppState.fillChapterInfo(chapterInfo, chapterItem);
                        return chapterInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Synchronized with startReading. Requires pageView from initPageViews, because the adapter is
     * cleared and reset before the new model is attached.
     */
    public synchronized void bindBook(Book paramBook, ReadAccessState paramPayInfo, boolean paramBoolean1, boolean paramBoolean2, BookLoadListener paramBookLoadListener2) {
        if (paramBook == null) {
            return;
        }
            PageViewAdapter adapter = this.pageView;
        // Clearing the model and resetting the adapter first ensures no page of the previous book
        // is drawn while the new one loads.
        adapter.setBookModel(null);
        adapter.reset();
        this.currentBook = paramBook;
            final String id = paramBook.getNovelId();
        // The session's book: what ReaderManager.getCurrentBookId reports.
        this.bookId = id;
            BookModel bookModel = new BookModel(id,"zh", paramBook.getReadType());
        adapter.setBookModel(bookModel);
        // the session's book and model, which the page builders (TextRenderEngine) read
        app.session.ReaderContext.getInstance().book = paramBook;
        app.session.ReaderContext.getInstance().bookModel = bookModel;
        ReaderHost host = ReaderManager.getInstance(this.appContext).host;
        if (host != null) {
            // the host loads what goes with the book, e.g. the list of its hypertext (word ad) words
            host.onBookSwitch(paramBook.createBookInfo());
        }
            final ZLibraryApp paramZLibrary = (ZLibraryApp) ZLibrary.Instance();
        // Loading, redrawing and loading the last page happen only when an activity is current.
        // Otherwise the book is bound but nothing loads yet.
        if (paramZLibrary != null) {
                if (paramZLibrary.getCurrentActivity() != null) {
                this.loadBookData(paramZLibrary.getCurrentActivity(), paramBook.getNovelId(), paramBook, bookModel);
                this.refreshView();
                this.loadLastPage(paramZLibrary.getCurrentActivity(), paramBook.getNovelId(), paramBook);
            }
        }
    }

    /**
     * Requires a non-empty id and a book, and does nothing without a scheduler. The task is
     * submitted with NetworkState.LAST_PAGE_DATA.
     */
    public void loadLastPage(Context paramContext, String paramString, Book paramBook) {
        if( (!TextUtils.isEmpty(paramString)) && (paramBook != null)) {
            TaskScheduler scheduler = ReaderSessionState.getTaskScheduler(paramContext);
        if (scheduler == null) {
            return;
        }
            LoadLastPageTask localLoadLastPageTask = new LoadLastPageTask(paramContext, BaseTask.buildUrl(paramString, paramBook.getReadType(), 5, true), paramBook, new MenuEventListener(this));
            scheduler.submit(1, paramString, NetworkState.LAST_PAGE_DATA, localLoadLastPageTask, true);
        }
    }

    public void loadBookData(Context paramContext, String paramString, Book paramBook, BookModel paramBookModel) {
        // Requires a non-empty id, a book with a read type, and a model. The read type's ordinal
        // selects the path, and ordinals above 4 load nothing.
        if( (!TextUtils.isEmpty(paramString)) && (paramBook != null) && (paramBook.getReadType() != null) && (paramBookModel != null)) {
            switch (paramBook.getReadType().ordinal()) {
                case 1:
                    TaskScheduler scheduler = ReaderSessionState.getTaskScheduler(paramContext);
                    if (scheduler != null) {
                        // The id "-1" sets the task's flag.
                        boolean equals = TextUtils.equals(paramString, "-1");
                        LoadBookTask localLoadBookTask = new LoadBookTask(paramContext, BaseTask.buildUrl(paramString, paramBook.getReadType(), 2, true), paramBook, paramBookModel, equals, new LoadBookListener(this, paramContext, paramBook, paramBookModel));
                        scheduler.submit(1, paramString, NetworkState.OFFLINEIMMEDIATELY, localLoadBookTask, false);
                        return;
                    }
                    return;
                case 0:
                case 2:
                case 3:
                case 4:
                    TaskScheduler scheduler2 = ReaderSessionState.getTaskScheduler(paramContext);
                    if (scheduler2 !=null) {
                        // The online path cancels everything queued first, so chapter loads left
                        // over from the previous book do not run against the new model.
                        scheduler2.cancelAll();
                        LoadOnlineBookTask localLoadOnlineBookTask = new LoadOnlineBookTask(paramContext, BaseTask.buildUrl(paramString, paramBook.getReadType(), 3, true), paramBook, paramBookModel, new ChapterLoadListener(this, paramBook, paramBookModel, scheduler2));
                        scheduler2.submit(1, paramString, NetworkState.ONLINEIMMEDIATELY, localLoadOnlineBookTask, false);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Filled only when the adapter, book and readiness are all present; otherwise an empty
     * ProgressInfo is built. Requires payTracker once the fields are filled.
     */
    public ProgressInfo buildProgressInfo() {
            ProgressInfoBuilder res = ProgressInfo.newBuilder();
            String chapterId = "";
            String progressStr = "";
            String excerpt = "";
        if ( this.pageView != null
                && this.currentBook != null
                && this.bookReady
                )
            {
                int chapterIndex = pageView.state.chapterIndex;
                chapterId = this.pageView.getChapterOffset();
                Date nowDate = new Date();
                String dateValue;
                // If both formatting attempts fail, dateValue stays null and the null check
                // further down throws NullPointerException.
                try {
                    dateValue = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(nowDate);
                } catch (Exception e) {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    dateValue = null;
                    try {
                        dateValue = format.format(nowDate);
                    } catch (Exception e2) {
                    }
                }
                String chapterTitle = "";
                if (this.pageView != null) {
                    excerpt = "";
                        // Iterates over a copy of the fragment list, so changes to the page's
                        // fragments during the loop do not affect it.
                        ArrayList<PageFragment> pageFragments = (ArrayList<PageFragment>) this.pageView.state.fragments.clone();
                    for (PageFragment pageFragment : pageFragments) {
                            excerpt = StringUtils.newBuilder(excerpt).append(pageFragment.source.getText(pageFragment.offset)).toString();
                    }
                    // Removes every "null" substring, both those that appending a null text
                    // produced and any in the real text, before cutting the excerpt.
                    excerpt = excerpt.replace("null", "");
                    // Keep at most the first 80 characters.
                    excerpt = excerpt.substring(0, Math.min(80, excerpt.length()));
                }
                // A paid book (free flag "0") whose page gave no text shows the not-paid hint
                // instead.
                if (TextUtils.isEmpty(excerpt) &&
                    TextUtils.equals(this.currentBook.getFree(), "0") &&
                                this.notPayHint != null) {
                        excerpt = this.notPayHint;
                }

                if ( (this.pageView.bookModel != null)
                    && (this.pageView.bookModel.chapterList != null)
                    && (chapterIndex >= 0)
                    && (chapterIndex < this.pageView.bookModel.chapterList.items.size()) ) {
                        // Example: a progress of 0.4567 becomes 45.67, and the "#.#" pattern
                        // formats it as "45.7%".
                        double d = this.pageView.bookModel.calcProgress(chapterIndex, chapterId) * 100.0;
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    progressStr = decimalFormat.format(d) + "%";
                            ChapterItem chapterItem = this.pageView.bookModel.chapterList.getItem(chapterIndex);
                    if (chapterItem != null) {
                        chapterTitle = chapterItem.title;
                    // A chapter with status 2 or 3 replaces the excerpt with a fixed notice, even
                    // when the page has text.
                    if (chapterItem.status == 2 || chapterItem.status == 3) {
                            excerpt = "已下架";
                        }
                    }
                } else {
                    progressStr = "";
                }
                // The builder's setters reject null values.
                chapterTitle.getClass();
                // Each field set on the builder also sets its own bit in bitField, as the builder
                // expects.
                int bits = res.bitField |= 4;
                res.chapterName = chapterTitle;
                dateValue.getClass();
                res.date = dateValue;
                res.bitField = bits | 1 | 0x20;
                res.chapterIndex = chapterIndex;
                // A chapter id equal to the tracker's old id is replaced by its new id before
                // being stored.
                if (chapterId != null && chapterId.equals(this.payTracker.oldChapterId)) {
                        chapterId = this.payTracker.newChapterId;
                }
                chapterId.getClass();
                bits = res.bitField |= 0x40;
                res.chapterId = chapterId;
                progressStr.getClass();
                bits = res.bitField = bits | 2;
                res.progress = progressStr;
                excerpt.getClass();
                res.bitField = bits | 8;
                res.excerpt = excerpt;
        }
            ProgressInfo res2 = res.build();
            boolean initialized = false;
            // A checkState of -1 is changed to 1 and accepted, and 1 is accepted. Any other value
            // makes ErrorFactory build the exception that is thrown.
            byte checkState = res2.checkState;
        if (checkState != -1) {
            if (checkState == 1) {
                initialized = true;
            }
        } else {
            res2.checkState = 1;
            initialized = true;
        }
        if (!initialized) {
            throw ErrorFactory.create(res2);
        } else {
            return res2;
        }
    }

    public synchronized void startReading(BookLoadListener loadListener) {
            // Only the first call while openRequested is false does anything. The open task runs
            // on its own thread only when a book is bound, but the view is refreshed either way.
            if(!this.openRequested) {
                this.openRequested = true;
                if(this.currentBook != null) {
                    ReaderUtils.newThread(new OpenBookTask(this), "openBookRunnable").start();
                }

                this.refreshView();
            }

    }

    public void openBook(Book book, ReadAccessState payInfo, Runnable readyListener, DialogInterface.OnDismissListener dismissListener) {
        if (book != null) {
            // fonts put in the engine's fonts directory since the last book are found again for this one
            FontRegistry.fontFiles = null;
            FontRegistry.typefaceCache.clear();
            // no chapter of this book was found taken down yet
            AppState.mode = 0;
            AppState.errorTitle = AppState.errorButtonText = null;
                this.bindBook(book, payInfo, false, false, (BookLoadListener) null);
            // The tracker is created after bindBook, so it belongs to the book just bound.
            this.payTracker = new PayTracker(book.getNovelId(), book.getReadType());
        }
    }

    @Override
    public boolean isPayPreviewShowing() {
            PayPreviewController payPreviewController = AppState.getPayPreview();
        // False when no pay preview controller exists.
        return payPreviewController != null ? payPreviewController.isShowing() : false;
    }

    /** Whether the sign-in page is in front of the reader; the page list takes no touches meanwhile. */
    public boolean isLogin() {
        return platform.core.tips.ui.AdFreeTipUi.getTopActivity() instanceof com.baidu.searchbox.story.ReaderLoginActivity;
    }

    /** Whether a jump in the page list is animated: the page animation is not "none". */
    public boolean isScrollAnimated() {
        return getPageAnimation() != ScrollStyle.none;
    }

    /** The pay result the host reports (1 and 3 bought, 2 redraw, 0 failed) for the chapter read. */
    @Override
    public void setTextStyle(int key, int type) {
        // The key carries the host's pay result and the chapter on screen is used as the index.
        // Nothing is forwarded before initPageViews.
        super.setTextStyle(key, type);
        if (this.pageView != null) {
            onPayStatusChanged(key, this.pageView.state.chapterIndex);
        }
    }

    /** After a purchase (buy_success_to_refresh_reader) the chapter read is loaded again, now bought. */
    @Override
    public void setStringOption(String key, String value) {
        super.setStringOption(key, value);
        // A successful purchase reloads the chapter on screen through loadChapter.
        if ("buy_success_to_refresh_reader".equals(key) && this.pageView != null) {
            loadChapter(this.pageView.state.chapterIndex);
        }
        // the book's hypertext words came: the text is laid out again with them marked
        if ("request_word_data".equals(key) && this.pageView != null) {
            // The word data is stored, then the layout cache and the page cache are cleared before
            // redrawing, so pages come back laid out with the new words.
            this.linkManager.setWordData(value);
            LayoutCache.clear();
            this.pageView.clearCache();
            refreshView();
        }
    }

    public void refreshReader() {
            final ZLibraryApp paramZLibrary = (ZLibraryApp) ZLibrary.Instance();
        // Acts only when the current activity is the FBReader one.
        if (paramZLibrary != null) {
                if (paramZLibrary.getCurrentActivity() != null) {
                    final ActivityBase localActivityBase = paramZLibrary.getCurrentActivity();
                    if ((localActivityBase instanceof FBReader)) {
                        FBReader fRd = (FBReader) localActivityBase;
                        if (fRd != null) {
                            fRd.B0();
                        }
                }
            }
        }
    }

    /**
     * The object holds module, code "0", step "1", step_name and info. A put failure prints the
     * trace, and the JSON holding the fields added so far is still returned.
     */
    public final String buildTtsCheckJson(String paramString) {
            final JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("module", ReaderConstants.ttsType);
            localJSONObject.put("code", "0");
            localJSONObject.put("step", "1");
            localJSONObject.put("step_name", "check tts libs");
            localJSONObject.put("info", paramString);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        return localJSONObject.toString();
    }

    /**
     * An empty or null name gives "{}". A null value also gives "{}", because org.json's put
     * removes the key for null.
     */
    public final String buildSingleJson(String name, String value)
    {
            final JSONObject localJSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                localJSONObject.put(name, value);
            }
        } catch (Exception localException) {
        }
        return localJSONObject.toString();
    }

    @Override
    public String translate(String paramString) {
        return AppState.translate(paramString);
    }

    public void onBackPressed() {
        // Same rule as handleBackKey: the scrolling list stores its progress when it is present,
        // otherwise the adapter's position is saved.
        if ( (ShiftPageViewController.canShowAd())
                && (ShiftPageViewController.isInitialized)
                && ((ZLAndroidWidget)getView() != null)
                && (((ZLAndroidWidget)getView()).getShiftViewController() != null) ) {
                ((ZLAndroidWidget)getView()).getShiftViewController().storeProgress();
        } else {
                updateCurrentPosition();
        }
    }

    @Override
    public void onPayStatusChanged(int param, int index) {
            final ZLibraryApp paramZLibrary = (ZLibraryApp) ZLibrary.Instance();
        if (paramZLibrary != null && paramZLibrary.getCurrentActivity() != null) {
            ZLAndroidWidget widget = paramZLibrary.getWidget();
            if (widget == null) {
                return;
            }
            PayPreviewController payPreviewController = widget.getPayPreviewController();
            if (payPreviewController != null) {
                // Only results 1 and 3 add the chapter index to the preview's pending chapters.
                // The list is created on first use.
                int pendingState = ((param == 3) || (param == 1)) ? 1 : 0;
                if (payPreviewController.pendingChapters == null) {
                        payPreviewController.pendingChapters = new ArrayList<>();
                }
                if (pendingState != 0) {
                        payPreviewController.pendingChapters.add(Integer.valueOf(index));
                }
                if (param == 1) {
                    payPreviewController.dismiss();
                    MenuStateListener menuStateListener = payPreviewController.listener;
                    if (menuStateListener != null) {
                            menuStateListener.onMenuShown();
                    }
                } else if (param == 2) {
                    if (payPreviewController.view != null) {
                            payPreviewController.dismiss();
                            payPreviewController.show(payPreviewController.view);
                    }
                } else if (param == 3) {
                    payPreviewController.dismiss();
                    MenuStateListener menuStateListener2 = payPreviewController.listener;
                    if (menuStateListener2 != null) {
                            menuStateListener2.onMenuShown();
                    }
                }
                // Without the scrolling list, the session widget is refreshed with 2. With it, the
                // chapter is marked PREPARING, loaded again and shown from its start key.
                boolean canShowAd = ShiftPageViewController.canShowAd();
                SessionState session = SessionState.current;
                if (session != null) {
                    if (!canShowAd) {
                            session.refreshWidget(2);
                    } else {
                            ShiftPageViewController shiftPageViewController = ShiftPageViewController.getShiftController();
                        if (shiftPageViewController != null) {
                            BookModel bookModel = AppState.getBookModel();
                            if (bookModel != null) {
                                    bookModel.setLoadState(index, 1, LoadState.PREPARING);
                            }
                                session.loadChapter(index);
                            // The start key is built from three zeros, and the list's page,
                            // progress and turn record all move to it.
                            String chapterKey = BookModel.emptyValue(0, 0, 0);
                                shiftPageViewController.setCurrentPage(index, chapterKey);
                                shiftPageViewController.setPageProgress(index, chapterKey);
                                shiftPageViewController.recordPageTurn(index, chapterKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * saveProgress and reportProgress both skip when there is no tracker; buildProgressInfo can
     * still throw from its null and state checks.
     */
    public void saveProgress() {
        PayTracker tracker = this.payTracker;
        if (tracker != null) {
                tracker.save(buildProgressInfo());
        }
    }

    public void reportProgress() {
        PayTracker tracker = this.payTracker;
        if (tracker != null) {
                tracker.report(buildProgressInfo());
        }
    }

    public void clearPageCache() {
        // getPageView casts mListView, so this requires initPageViews to have installed the
        // adapter.
        BookReaderView view = getPageView();
        if (view != null) {
            view.clearCache();
        }
    }

    @Override
    public void stopVoice() {
        // Calls the voice manager directly on the main thread. From any other thread it posts a
        // VoicePlayStopTask to the main looper instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            VoicePlayManager manager = this.voiceManager;
            if (manager != null) {
                manager.J();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new VoicePlayStopTask(this));
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        ZLAndroidWidget widget = AppState.getWidget();
        // Touches go to the widget held by AppState, and false is returned when there is none.
        return widget != null ? widget.onTouchEvent(event) : false;
    }

    @Override
    public long getAutoSwitchDayTime() {
        return autoSwitchDay.get();
    }

    @Override
    public long getAutoSwitchNightTime() {
        return autoSwitchNight.get();
    }

    @Override
    public void refreshWidget(int index) {
        final ZLibraryApp paramZLibrary = (ZLibraryApp) ZLibrary.Instance();
        if (paramZLibrary != null && paramZLibrary.getCurrentActivity() != null) {
            ZLAndroidWidget widget = paramZLibrary.getWidget();
            if (widget == null) {
                return;
            }
            if (ShiftPageViewController.canShowAd()) {
                BookModel bookModel = getBookModel();
                if (bookModel != null) {
                    bookModel.resetLoadStates();
                }
            }
            widget.l(index);
        }
    }

    public void initPageViews() {
        // Each adapter is created once and reused. Only the primary one becomes mListView, which
        // getPageView, clearPageCache and the page-index lookups depend on.
        if (this.pageView == null) {
            this.pageView = new PageViewAdapter(this);
        }
        if (this.cachedPageView == null) {
            this.cachedPageView = new PageViewAdapter(this);
        }
        PageViewAdapter adapter = this.pageView;
        if (adapter != null) {
            this.mListView = adapter;
            refreshView();
        }
    }

    @Override
    public String getCurrentChapterId() {
        BookModel bookModel = AppState.getBookModel();
        if (bookModel == null) {
            return "";
        }
        LiteReaderActivity liteActivity = AppState.getLiteActivity();
        int index;
        if (liteActivity == null) {
            index = getCurrentPageIndex();
            if (index < 0) {
                return "";
            }
        } else {
            index = liteActivity.getCurrentChapterIndex();
        }
        return bookModel.getChapterId(index);
    }

    @Override
    public String getCurrentChapterKey() {
        // Assumes the current session is a ReaderController: another type would throw
        // ClassCastException. Without a session or an adapter, "" is returned.
        ReaderController controller = (ReaderController) SessionState.current;
        if (controller != null) {
            PageViewAdapter adapter = controller.pageView;
            if (adapter != null) {
                return ReaderUtils.getChapterKey(adapter.state.chapterIndex);
            }
        }
        return "";
    }

    public boolean isLocalTxt() {
        Book book = this.currentBook;
        return book != null && book.getReadType() == ReadType.LOCAL_TXT;
    }

    public boolean isOrganizedOnline() {
        Book book = this.currentBook;
        return book != null && book.getReadType() == ReadType.ORGANIZED_ONLINE;
    }

    @Override
    public boolean isAutoScrolling() {
        return AutoScroller.running;
    }

    @Override
    public boolean isFullScreenTap() {
        // True only when the stored page-turn area is exactly "all_screen".
        String area = readerSettings.pageTurnArea.get();
        return area != null && !area.equals("") && !area.equals("right_to_left") && "all_screen".equals(area);
    }

    @Override
    public boolean isOverlayShowing() {
        FBReader fbReader = AppState.getFBReader();
        // The overlay counts as showing only while the view returned by C1 is visible (0 is
        // View.VISIBLE) and has at least one child.
        return fbReader != null && fbReader.C1() != null && fbReader.C1().getVisibility() == 0
                && fbReader.C1().getChildCount() > 0;
    }

    @Override
    public boolean isMenuShowing() {
        final ZLibraryApp paramZLibrary = (ZLibraryApp) ZLibrary.Instance();
        if (paramZLibrary == null) {
            return false;
        }
        ActivityBase activity = paramZLibrary.getCurrentActivity();
        if (activity instanceof FBReader) {
            return ((FBReader) activity).p2();
        }
        LiteReaderActivity liteActivity = paramZLibrary.getLiteActivity();
        if (liteActivity != null) {
            return liteActivity.isMenuShowing();
        }
        return false;
    }

    @Override
    public boolean isNightMode() {
        // Uses getCurrentProfileName, so in generation 0 it reads the lite profile, while
        // switchToDay and switchToNight test only the main profile.
        if (TextUtils.equals(getCurrentProfileName(), "defaultDark")) {
            return true;
        }
        return false;
    }

    @Override
    public void onOrientationChanged(boolean portrait) {
        // Without a menu controller nothing changes. The orientation string is set, a main menu
        // view is laid out again, and the menu is refreshed.
        ReaderMenuController menuController = AppState.getMenuController();
        if (menuController == null) {
            return;
        }
        BMenuView menuView;
        if (portrait) {
            menuController.setOrientation("portrait");
            menuView = menuController.menuView;
            if (menuView != null && menuView instanceof MainMenuView) {
                ((MainMenuView) menuView).updateLayout();
            }
        } else {
            menuController.setOrientation("landscape");
            menuView = menuController.menuView;
            if (menuView != null && menuView instanceof MainMenuView) {
                ((MainMenuView) menuView).updateLayout();
            }
        }
        menuController.refresh();
    }

    public void syncNightMode(Context context) {
        // Without a host nothing changes. Night applies "defaultDark", and day applies the
        // remembered day profile of the active generation through applyColorProfile.
        ReaderHost host = ReaderManager.getInstance(context).host;
        if (host != null) {
            String profileName;
            if (host.isNightMode()) {
                switchToNight();
                profileName = "defaultDark";
            } else {
                switchToDay();
                profileName = getActiveProfileName();
            }
            applyColorProfile(profileName);
        }
    }

    /**
     * A null book or a missing host gives false. Otherwise the host decides using the novel id and
     * the book's current chapter key.
     */
    public final boolean isBookChapterPaid(Book book) {
        boolean paid = false;
        if (book == null) {
            return false;
        }
        ReaderHost host = ReaderManager.getInstance(this.appContext).host;
        if (host != null) {
            String chapterKey = ReaderUtils.getChapterKey(book.getChapterIndex());
            if (!TextUtils.isEmpty(chapterKey)) {
                // The key is split on "|" and the second part is used when there is one; for
                // example "a|b" gives "b". A key with no separator is passed whole.
                String[] parts = chapterKey.split("\\u007C");
                if (parts.length > 1) {
                    chapterKey = parts[1];
                }
            }
            paid = host.isChapterPaid(book.getNovelId(), chapterKey);
        }
        return paid;
    }

    // Set while a chapter is being loaded; ChapterLoadListener clears it when the load ends.
    public volatile boolean loading;
    // Whether the last chapter load was served from the chapter cache.
    public boolean cacheHit;
    /**
     * Set by setChapterLocked.
     */
    public boolean chapterLocked;

    // A storage failure ends the load: the flag is cleared and the host hides its loading view.
    public void handleLoadError(Object error) {
        // The error object is not inspected: every failure is handled the same way.
        this.loading = false;
        ReaderHost host = ReaderManager.getInstance(this.appContext).host;
        if (host != null) {
            host.showLoading(false, null);
        }
    }

    // Books in a limited free period are read without chapter locks; "0" marks a paid book.
    public boolean isLimitFree(Book book) {
        return book != null && "1".equals(book.getFree());
    }

    public void setChapterLocked(boolean locked, boolean refresh) {
        // The flag is always stored; the reader activity is refreshed only when refresh is true.
        this.chapterLocked = locked;
        if (refresh) {
            refreshReader();
        }
    }

    public void onLoadFinished() {
        // Hides the scrolling list's loading indicator first, then redraws.
        ShiftPageViewController shiftPageViewController = AppState.getShiftView();
        if (shiftPageViewController != null) {
            shiftPageViewController.hideLoading();
        }
        // the page view shows what the load brought: the text, or the failed page and its retry
        refreshView();
    }

    public interface ActionChecker { boolean checkScreenOrientation(); }

    /** The read-aloud listener of the chapter being read; voiceChapterIndex is that chapter, -1 for none. */
    public reader.core.core.reader.VoiceListener voiceListener;
    public int voiceChapterIndex = -1;

    /**
     * Returns the read-aloud chapter index, -1 when none is set.
     */
    public int getReadingChapter() {
        return voiceChapterIndex;
    }

    /** Lays the chapter shown out again and draws it. */
    public void reload() {
        if (pageView != null) {
            pageView.clearCache();
        }
        refreshView();
    }

    public int getBackgroundColor() {
        // Both colours come from the current colour profile as ARGB ints.
        return getColorProfile().background.option.get().argb();
    }

    /** The colour of the text drawn around the page (title bar, strips) in the current profile. */
    public int getTextColor() {
        return getColorProfile().footerTextColor.option.get().argb();
    }

    /** The open book's model and the page view's position, null before a book model is loaded. */
    public io.ReaderSnapshot getPageData() {
        // The snapshot holds the model, the adapter's chapter index and that chapter's id from the
        // model. Null is returned while no model is bound.
        PageViewAdapter view = this.pageView;
        BookModel model = view != null ? view.bookModel : null;
        if (model == null) {
            return null;
        }
        io.ReaderSnapshot snapshot = new io.ReaderSnapshot();
        snapshot.bookModel = model;
        snapshot.position.chapterIndex = view.state.chapterIndex;
        snapshot.chapterId = model.getChapterId(view.state.chapterIndex);
        return snapshot;
    }
}
