/*
 * Clears the current page held in the shared app state; the widget passed to the constructor is
 * ignored.
 */
package app.reader2;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu.AppState;

public class ClearReaderRunnable implements Runnable {
    public ClearReaderRunnable(ZLAndroidWidget widget) {
    }

    @Override
    public void run() {
        AppState.setCurrentPage(null);
    }
}
