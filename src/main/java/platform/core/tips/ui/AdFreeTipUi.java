package platform.core.tips.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import org.json.JSONObject;

import java.io.Closeable;

import app.ui.listeners.ActivityTracker;
import com.baidu.searchbox.ui.BdActionBar;
import app.ui.util.ToastUtils;
import runtime.AppContext;
import scheme.DefaultSchemeHandler;

/**
 * The app's runtime as the novel code sees it: the top activity, the main thread, opening the
 * app's links and commands, and the ad-free tip.
 */
public class AdFreeTipUi {
    public static AdFreeTipUi instance;
    /** Set by init(); tracks the activities of the app. */
    public static ActivityTracker activityTracker;
    public static Handler mainHandler;

    public static AdFreeTipUi getInstance() {
        if (instance == null) {
            synchronized (AdFreeTipUi.class) {
                if (instance == null) {
                    instance = new AdFreeTipUi();
                }
            }
        }
        return instance;
    }

    /** Starts tracking activities; the Application calls it at start. */
    public void init() {
        if (activityTracker == null) {
            activityTracker = ActivityTracker.getInstance();
        }
    }

    public static Activity getTopActivity() {
        getInstance().init();
        return activityTracker.getTopActivity();
    }

    public static Activity getActivity() {
        return getTopActivity();
    }

    public static Context getAppContext() {
        return AppContext.getAppContext();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * The black template draws a dark title for light bars, the white one a light title for dark
     * bars. style names the caller's bar style; the bar keeps its own background.
     */
    public static void setActionBarTemplate(BdActionBar actionBar, int style, BdActionBar.TitleTemplate template) {
        if (actionBar == null || template == null) {
            return;
        }
        actionBar.titleView.setTextColor(template == BdActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE ? Color.WHITE : Color.BLACK);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Opens one of the app's links, e.g. baiduboxapp://novel/open?param=...; false when none took it. */
    public static boolean invokeScheme(Context context, String scheme) {
        return DefaultSchemeHandler.getInstance().invoke(context, scheme);
    }

    public static boolean openScheme(Context context, String scheme) {
        return invokeScheme(context, scheme);
    }

    /** A command is a JSON object with an intent URI, or else a link. */
    public static boolean invokeCommand(Context context, String command) {
        if (TextUtils.isEmpty(command)) {
            return false;
        }
        String trimmed = command.trim();
        if (trimmed.startsWith("{")) {
            try {
                return DefaultSchemeHandler.getInstance().invoke(context, new JSONObject(trimmed));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return invokeScheme(context, trimmed);
    }

    public static void showTip(Context context, String scheme) {
        invokeScheme(context, scheme);
    }

    /** The ad-free tip: tells the reader how to read without ads. */
    public static void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = getTopActivity();
                if (context == null) {
                    context = getAppContext();
                }
                if (context != null) {
                    ToastUtils.makeText(context, R.string.novel_ad_free_tip).show();
                }
            }
        });
    }

    public static void showTip() {
        show();
    }

    public static void showAdFreeTip() {
        show();
    }

    public static void handleVipClick() {
        show();
    }
}
