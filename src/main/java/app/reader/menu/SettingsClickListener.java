/*
 * Handles the main menu's settings click. It ignores the click while the menu animates or when
 * AppState reports a fast repeat click. Otherwise it logs a "novelhome" page view, asks the reader
 * host to resume the reader, logs a "gofeedtab" click and hides the menu.
 */
package app.reader.menu;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.book.ReaderHost;
import app.book.ReaderManager;
import session.ReaderSessions;

public class SettingsClickListener implements View.OnClickListener {

    public final MainMenuView menuView;

    public SettingsClickListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if (menuView.isAnimating()) {
            return;
        }

        // 500ms 防抖
        if (AppState.isFastClick(500L)) {
            return;
        }

        ReaderSessions.logPageView("novelhome");

        Context context = menuView.getContext();
        ReaderHost readerHost =
                ReaderManager.getInstance(context).host;

        if (readerHost != null) {
            readerHost.onResumeReader(context);
        }

        // The logged page is "novel_native" when MainMenuView.isNative holds for this menu,
        // otherwise "novel".
        ReaderSessions.logClick(
                MainMenuView.isNative(menuView) ? "novel_native" : "novel",
                "click",
                "reader_setting",
                "gofeedtab",
                ""
        );

        menuView.hide();
    }
}
