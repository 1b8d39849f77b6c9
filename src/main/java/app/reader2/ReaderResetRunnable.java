/*
 * Calls three steps in order: it marks the widget's k object as dismissed, calls clear on its D
 * object, then calls i2 on the current FBReader activity. Each step is null-checked, so a missing
 * part is skipped without stopping the later steps.
 */
package app.reader2;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.library.ZLibraryApp;

public class ReaderResetRunnable implements Runnable {

    public final ZLAndroidWidget widget;

    public ReaderResetRunnable(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.k(widget) != null) {
            ZLAndroidWidget.k(widget).dismissed = true;
        }

        if (ZLAndroidWidget.D(widget) != null) {
            ZLAndroidWidget.D(widget).clear();
        }
        final ZLibraryApp fbApp = (ZLibraryApp) ZLibrary.Instance();
        if (fbApp != null) {
            final FBReader fbActivity = fbApp.getActivity();
            if (fbActivity != null) {
                fbActivity.i2();
            }
        }
    }
}
