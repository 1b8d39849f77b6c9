package app.reader.menu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import novel.ui.ReaderEventDispatcher;

import java.util.HashMap;

import novel.reader.core.session.ReadingSession;
import novel.reader.plugin.host.api.impl.ReaderHost;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import report.StatReporter;
import runtime.ReaderRuntime;
import runtime.SessionHolder;
import stat.BookInfoStat;

/**
 * Click handler for the reward menu item: forwards the click, reports a stat event, then calls n
 * on the menu.
 */
public class RewardClickListener implements View.OnClickListener {
    public final MenuItem dataSource;
    public final MainMenuView mainMenuView;

    public RewardClickListener(MainMenuView mainMenuView, MenuItem menuItem) {
        this.mainMenuView = mainMenuView;
        this.dataSource = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Ignores the click when I() is true or when a previous click was within 500 ms.
        if (!this.mainMenuView.I() && !AppState.isFastClick(500L)) {
            ReaderEventDispatcher dispatcher = MainMenuView.u0(this.mainMenuView).f();
            if (dispatcher != null) {
                dispatcher.onItemClick(this.dataSource, this.mainMenuView.getContext(), MainMenuView.t0(this.mainMenuView));
            }
            ReaderHost app = (ReaderHost) ReaderRuntime.mInstance;
            if (app != null) {
                FBReader fbreader = app.getReader();
                if (fbreader != null) {
                    BookInfoStat bookInfoStat = BookInfoStat.getInstance();
                    String str3 = "";
                    Book book;
                    String str;
                    // The novel id comes from BookInfoStat first; an empty id leads to the session
                    // book below.
                    if (bookInfoStat != null && (book = bookInfoStat.book) != null) {
                        str = book.getNovelId();
                    } else {
                        str = "";
                    }
                    // Fall back to the book of the current reading session
                    if (TextUtils.isEmpty(str)) {
                        ReadingSession session = (ReadingSession) SessionHolder.current;
                        if (session != null) {
                            Book sessionBook = session.book;
                            if (sessionBook != null) {
                                str = sessionBook.getNovelId();
                            }
                        }
                    }
                    ReadingSession currentSession = (ReadingSession) SessionHolder.current;
                    // Without a current session the chapter id is the empty string.
                    String str2 = currentSession != null ? currentSession.getChapterId() : str3;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("gid", str);
                    hashMap.put("cid", str2);
                    // The event is sent only when a reader instance exists; n() below runs
                    // regardless.
                    StatReporter.onEvent(fbreader, "753", "click", "reader_setting", "reward", "novel", null, hashMap);
                }
            }
            this.mainMenuView.n();
        }
    }
}
