package app.reader.menu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import novel.ui.ReaderEventDispatcher;

import java.util.HashMap;

import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import app.scheme.StatHelper;
import session.BaseLibrary;
import session.SessionState;

/**
 * Click handler for the reward menu item: forwards the click, reports a stat event, then hides
 * the menu.
 */
public class RewardClickListener implements View.OnClickListener {
    /**
     * Menu item handed to the event dispatcher as the clicked entry.
     */
    public final MenuItem dataSource;
    public final MainMenuView mainMenuView;

    public RewardClickListener(MainMenuView mainMenuView, MenuItem menuItem) {
        this.mainMenuView = mainMenuView;
        this.dataSource = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks are ignored while the menu is busy or when AppState.isFastClick(500L) returns
        // true; such clicks neither dispatch, report nor hide the menu.
        if (!this.mainMenuView.isBusy() && !AppState.isFastClick(500L)) {
            ReaderEventDispatcher dispatcher = MainMenuView.getMenuHelper(this.mainMenuView).getEventDispatcher();
            // With no dispatcher the click is not forwarded, but the stat event and the menu
            // hiding below still happen.
            if (dispatcher != null) {
                dispatcher.dispatch(this.dataSource, this.mainMenuView.getContext(), MainMenuView.getMenuSource(this.mainMenuView));
            }
            // The stat event is sent only when the library instance and its reader both exist;
            // otherwise only the reporting is skipped.
            ZLibraryApp app = (ZLibraryApp) BaseLibrary.mInstance;
            if (app != null) {
                FBReader fbreader = app.getReader();
                if (fbreader != null) {
                    ReaderController bookInfoStat = AppState.getReaderController();
                    String str3 = "";
                    Book book;
                    String str;
                    // The novel id comes from the reader's book first; an empty id leads to the session
                    // book below.
                    if (bookInfoStat != null && (book = bookInfoStat.currentBook) != null) {
                        str = book.getNovelId();
                    } else {
                        str = "";
                    }
                    // Fall back to the book of the current reading session
                    if (TextUtils.isEmpty(str)) {
                        ReaderController session = (ReaderController) SessionState.current;
                        if (session != null) {
                            Book sessionBook = session.currentBook;
                            if (sessionBook != null) {
                                str = sessionBook.getNovelId();
                            }
                        }
                    }
                    // The chapter id comes only from the session; with no session it stays the
                    // empty str3.
                    ReaderController currentSession = (ReaderController) SessionState.current;
                    String str2 = currentSession != null ? currentSession.getCurrentChapterId() : str3;
                    // For example, novel id "n1" with chapter "c5" gives gid=n1 and cid=c5; either
                    // is an empty string when neither of its sources is present.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("gid", str);
                    hashMap.put("cid", str2);
                    // The event fields are fixed strings; only gid and cid change from click to
                    // click.
                    StatHelper.onEvent(fbreader, "753", "click", "reader_setting", "reward", "novel", null, hashMap);
                }
            }
            // Runs after reporting, for every click that passed the busy and fast-click checks,
            // whether or not reporting happened.
            this.mainMenuView.hideMenu();
        }
    }
}
