// Stand-in for the e-book engine's Android library (the reader AAR's ZLibrary subclass): holds the
// application context and the reader activity currently in front.
package app.reader.library;

import android.content.Context;

import base.core.ui.activity.ZLActivity;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ZLibraryApp extends ZLibrary {
    public final Context context;
    public ZLActivity currentActivity;

    /** The screen settings the reader menu adjusts. */
    public final Settings settings = new Settings();

    public class Settings {
        /** The brightest level, on the window's 0..255 scale. */
        public int maxBrightness = 255;

        /** The front reader window's brightness level, 0 while it follows the system's. */
        public int getBrightness() {
            ZLActivity activity = currentActivity;
            if (activity == null || activity.getWindow() == null) {
                return 0;
            }
            float level = activity.getWindow().getAttributes().screenBrightness;
            return level < 0 ? 0 : Math.round(level * maxBrightness);
        }
    }

    public ZLibraryApp(Context context) {
        this.context = context;
    }

    /**
     * The library, created on first use with the given context.
     */
    public static synchronized ZLibraryApp init(Context context) {
        ZLibrary lib = Instance();
        if (lib instanceof ZLibraryApp) {
            return (ZLibraryApp) lib;
        }
        return new ZLibraryApp(context.getApplicationContext());
    }

    public ZLActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(ZLActivity activity) {
        currentActivity = activity;
    }

    public Context getContext() {
        return context;
    }

    /** The full reader's page view while the full reader is in front, else null. */
    public ZLAndroidWidget getWidget() {
        return currentActivity instanceof FBReader ? ((FBReader) currentActivity).widget : null;
    }

    /** The lite reader while it is in front, else null. */
    public LiteReaderActivity getLiteActivity() {
        return currentActivity instanceof LiteReaderActivity ? (LiteReaderActivity) currentActivity : null;
    }

    public Context getAppContext() {
        return context;
    }

    /** The full reader while it is in front, else null. */
    public FBReader getReader() {
        return currentActivity instanceof FBReader ? (FBReader) currentActivity : null;
    }

    /** A drawable from the app's resources. */
    public android.graphics.drawable.Drawable getResourceDrawable(int id) {
        return context.getResources().getDrawable(id);
    }
}
