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
