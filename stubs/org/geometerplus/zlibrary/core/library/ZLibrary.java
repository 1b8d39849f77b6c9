// Stand-in for the e-book engine's library singleton (org.geometerplus.zlibrary.core.library.ZLibrary,
// from the reader AAR). The Android library subclass registers itself on construction.
package org.geometerplus.zlibrary.core.library;

import android.content.Context;
import android.util.DisplayMetrics;

import option.StringOption;
import session.BaseLibrary;

public abstract class ZLibrary extends BaseLibrary {
    public static ZLibrary ourImplementation;
    private StringOption orientationOption;

    protected ZLibrary() {
        ourImplementation = this;
    }

    public static ZLibrary Instance() {
        return ourImplementation;
    }

    public abstract Context getContext();

    private DisplayMetrics metrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public int getDisplayDPI() {
        return metrics().densityDpi;
    }

    public int getPixelWidth() {
        return metrics().widthPixels;
    }

    public int getPixelHeight() {
        return metrics().heightPixels;
    }

    public int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public String getResourceString(int resId) {
        return getContext().getResources().getString(resId);
    }

    /** The screen orientation the reader keeps: "portrait" or "landscape". */
    public synchronized StringOption getOrientationOption() {
        if (orientationOption == null) {
            orientationOption = new StringOption("LookNFeel", "Orientation", "portrait");
        }
        return orientationOption;
    }

    /** The clock as shown in the page footer, e.g. "09:05". */
    public String getCurrentTimeString() {
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(new java.util.Date());
    }
}
