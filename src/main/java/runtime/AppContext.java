package runtime;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import java.util.Map;
import java.util.WeakHashMap;

import base.BrowserMonitor;
import monitor.BrowserMonitorImpl;

import novel.ui.NovelMarker;
import reader.ReaderCallback;
import scheme.DefaultSchemeHandler;
import track.SchemeHandler;

/**
 * The one application context of the program. The Application calls init(Application) first thing
 * in onCreate; every other class reads the context from here.
 */
public class AppContext extends ContextWrapper {
    public static AppContext instance;
    public static Application application;
    /**
     * Debug flags, taken from the application's debuggable flag at init.
     */
    public static boolean DEBUG = false;
    public static boolean debug = false;
    public static boolean isDebug = false;
    public static boolean appContext = false;
    /**
     * Lets voice reading run even where the host disabled it.
     */
    public static boolean forceVoiceEnabled = false;

    /**
     * The page callback each bound browser shows its pages under.
     */
    public final Map<NovelLightBrowserWebViewWarpper, ReaderCallback> boundBrowsers = new WeakHashMap<>();
    /**
     * The host's statistics marker; none unless the host sets one.
     */
    public NovelMarker marker;
    /**
     * Watches the reader's web views, so their loading stops with the voice reading.
     */
    public BrowserMonitor monitor = new BrowserMonitorImpl();
    public static ServiceHub serviceHub = new ServiceHub();

    public AppContext(Application app) {
        super(app);
    }

    public static void init(Application app) {
        application = app;
        instance = new AppContext(app);
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        DEBUG = debuggable;
        debug = debuggable;
        isDebug = debuggable;
        appContext = debuggable;
    }

    /**
     * Called by code that needs the context before using it; fails when the Application never set it.
     */
    public static void init() {
        ensureInitialized();
    }

    public static void ensureInitialized() {
        if (application == null) {
            throw new IllegalStateException("AppContext is not initialized");
        }
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getAppPackage(boolean full) {
        return application != null ? application.getPackageName() : null;
    }

    public static String getResPackageName(boolean full) {
        return application != null ? application.getPackageName() : null;
    }

    /**
     * The context the account checks read the signed-in account from.
     */
    public static Context getAccountId() {
        return application;
    }

    /**
     * Called after the novel database created its tables; the program adds none of its own.
     */
    public static void onDbCreated(android.database.sqlite.SQLiteDatabase db) {
    }

    /**
     * Binds a browser to its page callback: the browser's WebView is labelled with the callback's
     * title. The extra argument is unused.
     */
    public void bindBrowser(NovelLightBrowserWebViewWarpper browser, ReaderCallback callback, Object extra) {
        if (browser == null || callback == null) {
            return;
        }
        boundBrowsers.put(browser, callback);
        if (browser.getLightBrowser() != null && browser.getLightBrowser().webView != null) {
            browser.getLightBrowser().webView.setContentDescription(callback.getTitle());
        }
    }

    /**
     * The browser helper: binds the reader's web views and holds their monitor.
     */
    public static AppContext getBrowserHelper() {
        return instance;
    }

    /**
     * Binds the web view to its page callback; the mode is unused.
     */
    public void bindWebView(NovelLightBrowserWebViewWarpper browser, ReaderCallback callback, int mode) {
        bindBrowser(browser, callback, mode);
    }

    public void bindClient(NovelLightBrowserWebViewWarpper browser, ReaderCallback callback, Object extra) {
        bindBrowser(browser, callback, extra);
    }

    /**
     * Opens the app's own links (baiduboxapp://novel/...) and host commands.
     */
    public static DefaultSchemeHandler getRouter() {
        return DefaultSchemeHandler.getInstance();
    }

    public static DefaultSchemeHandler getCommandInvoker() {
        return DefaultSchemeHandler.getInstance();
    }

    public static ServiceHub getServiceHub() {
        return serviceHub;
    }

    /**
     * The services the program offers its pages: the scheme handler for non-web links.
     */
    public static class ServiceHub {
        public SchemeHandler schemeHandler = DefaultSchemeHandler.getInstance();
    }

    /** The device location for ad requests; the app has no location source, so it is empty as without a fix. */
    public org.json.JSONObject getLocation() {
        return new org.json.JSONObject();
    }
}
