package bookstats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.example.novelaarmerge.R;

import app.book.BookInfo;
import app.book.ReaderManager;
import app.novel.offline.ReaderDataManager;
import app.chapter.BaseModel;
import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;
import app.novel.model.BookContent;
import app.novel.model.BookDetailEntry;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import net.NetworkUtils;
import novel.reader.voice.ReaderSession;
import tts.TtsFlowTracker;
import app.novel.offline.AutoBuySettings;
import app.shelf.DbManager;
import novel.ui.NovelBookShelfItemInfo;
import novel.sdk.base.shelf.data.ShelfManager;
import runtime.AppContext;

/**
 * Book helpers shared by the detail page, the reader and the voice player: book ids, putting the
 * open book on the shelf, and the interaction (comment/danmu) content cached per chapter.
 */
public class BookDetailStats {
    /** Interaction content by chapter id. */
    public static Map<String, BookContent> cacheMap = new ConcurrentHashMap<>();
    /** Set when the danmu of the chapter being read is due to be reloaded. */
    public static volatile boolean needLoadDanmu;
    /** Message type that opens the voice panel for the page mode and roles in its bundle. */
    public static final int MSG_SHOW_VOICE_PANEL = 1000;
    /** Whether the voice panel is showing, and the bundle it was opened with. */
    public static volatile boolean panelShowing;
    public static Bundle panelArgs;
    /** The listen-mode pay popup while it is up; null otherwise. */
    public static popup.NetStatus progressDialog;

    /**
     * Listening reached a chapter to pay for: the listen-mode pay popup opens over the top activity
     * for the chapter the reader shows the pay preview of.
     */
    public static void showChargeMenu() {
        android.app.Activity top = novel.shelf.NovelStatUtils.getTopActivity();
        if (top == null) {
            return;
        }
        app.novel.pay.PayPopupController controller = progressDialog instanceof app.novel.pay.PayPopupController
                ? (app.novel.pay.PayPopupController) progressDialog : new app.novel.pay.PayPopupController(top);
        progressDialog = controller;
        controller.show();
        if (controller.rechargeDlgCv != null) {
            com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView.bindChapter(controller.rechargeDlgCv,
                    novel.reader.voice.VoiceReaderController.getInstance().getPayPreviewChapter());
        }
    }

    /**
     * Sends a message to the voice panel; MSG_SHOW_VOICE_PANEL opens it with the bundle.
     */
    public static void dispatch(int type, Bundle bundle) {
        if (type == MSG_SHOW_VOICE_PANEL) {
            panelArgs = bundle;
            panelShowing = true;
        }
    }

    /** The book being read aloud (its id, null when none). */
    public static volatile String voiceBookId;

    public static void updateVoiceState(BookInfo book, boolean playing) {
        voiceBookId = playing && book != null ? book.gid : null;
    }

    /** Whether the voice plays: the session's one play state. */
    public static boolean isVoicePlaying() {
        return ReaderSession.getInstance().isPlaying();
    }

    /** Calls the host's plugin method of that id with its arguments (the guide plugin is 1001). */
    public static void invokePlugin(int pluginId, Bundle args) {
        ReaderManager.getInstance(AppContext.getContext()).invokePluginMethod("invokePlugin", pluginId, args);
    }

    public static boolean isPanelShowing() {
        return panelShowing;
    }

    public static void dismissPanel() {
        panelShowing = false;
        panelArgs = null;
    }

    /**
     * Parses a gid sent as text; text that is not a number throws NumberFormatException.
     */
    public static long parseGid(String gid) {
        return Long.parseLong(gid == null ? "" : gid.trim());
    }

    public static String getGidString(long gid) {
        return String.valueOf(gid);
    }

    /**
     * Ids of local books are stored negative; the normalized id is the positive number, other
     * text is only trimmed.
     */
    public static String normalizeId(String id) {
        if (id == null) {
            return null;
        }
        String trimmed = id.trim();
        if (trimmed.startsWith("-")) {
            try {
                return String.valueOf(Math.abs(Long.parseLong(trimmed)));
            } catch (NumberFormatException e) {
                return trimmed;
            }
        }
        return trimmed;
    }

    /** Interaction content of the chapter being read, null when none is cached. */
    public static BookContent getCurrentContent() {
        String cid = NovelUtility.getCurrentCid();
        return TextUtils.isEmpty(cid) ? null : cacheMap.get(cid);
    }

    /** Comment data cached with a chapter's content, null when none is cached. */
    public static content.ContentRequest getContentRequest(String cid) {
        BookContent bookContent = TextUtils.isEmpty(cid) ? null : cacheMap.get(cid);
        return bookContent == null ? null : bookContent.getContent();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Opens the book in the reader; switchOnline opens it from the server rather than from its download. */
    public static void openBook(BookInfo book, boolean switchOnline) {
        Context context = AppContext.getContext();
        if (book == null || context == null) {
            return;
        }
        ReaderDataManager.getInstance().openReader(context, book, switchOnline);
    }

    /**
     * Opens the voice player on a book of the detail page, as the reader's listen button does;
     * from is the flow source (e.g. "xiangqingye").
     */
    public static void openTts(BookDetailEntry entry, String from) {
        if (entry == null || TextUtils.isEmpty(entry.gid)) {
            return;
        }
        BookInfo book = new BookInfo();
        book.gid = normalizeId(entry.gid);
        book.name = entry.bookName;
        book.author = entry.author;
        book.coverUrl = entry.cover;
        book.chapterCount = entry.chapterCount;
        if (!TextUtils.isEmpty(from)) {
            TtsFlowTracker.getInstance().source = from;
        }
        Intent intent = new Intent(AppContext.getAppContext(), NovelVoicePlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("book_info", book);
        intent.putExtra("key_open_new_book", true);
        NetworkUtils.startActivity(AppContext.getAppContext(), intent);
    }

    /** Opens the downloaded copy of a book, at chapter cid when one is given. */
    public static void openOfflineBook(String bookId, String cid) {
        Context context = AppContext.getContext();
        if (TextUtils.isEmpty(bookId) || context == null) {
            return;
        }
        ShelfManager.getInstance(context).openBook(context, bookId, "offline", 0, cid, null, null, null, false, null);
    }

    public static boolean isInBookshelf(BookInfo book) {
        Context context = AppContext.getContext();
        if (book == null || context == null) {
            return false;
        }
        return ShelfManager.getInstance(context).isOnShelf(toGid(book.gid));
    }

    public static void addToBookshelf(BookInfo book, int contentType) {
        addToShelf(book, contentType);
    }

    /**
     * Puts the book on the shelf and syncs it to the cloud; contentType 1 is a book read online
     * here, 2 one opened from its web page.
     */
    public static void addToShelf(BookInfo book, int contentType) {
        Context context = AppContext.getContext();
        if (book == null || context == null) {
            return;
        }
        long gid = toGid(book.gid);
        if (gid <= 0) {
            return;
        }
        OnlineBook onlineBook = new OnlineBook();
        onlineBook.gid = gid;
        onlineBook.name = book.name;
        onlineBook.author = book.author;
        onlineBook.contentType = contentType;
        ShelfManager.getInstance(context).addBook(onlineBook, true);
    }

    /**
     * A shelf book must be looked up on the server again (a redirect) when its stored status is
     * none of the three the shelf opens itself: "legal", "pirated" and "hijack".
     */
    public static boolean needsRedirect(NovelBookShelfItemInfo book) {
        if (book == null) {
            return false;
        }
        String status = AutoBuySettings.getBookType(String.valueOf(book.gid));
        return !TextUtils.isEmpty(status) && !"legal".equals(status) && !"pirated".equals(status)
                && !"hijack".equals(status);
    }

    /**
     * Records that the book was entered now: its access time on the shelf is updated.
     */
    public static void record(BaseModel book) {
        if (book == null) {
            return;
        }
        DbManager.getInstance().updateEnterTime(getCurrentTime(), book.gid);
    }

    private static long toGid(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        try {
            return parseGid(normalizeId(id));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A book was saved for listening: the shelf reloads to show it. */
    public static void onBookSaved() {
        NovelUtility.notifyShelfUpdate(AppContext.getContext(), true);
    }

    /** The short "added to shelf" tip shown once the one-time success dialog has been used up. */
    public static void showAddedToShelfToast(boolean canUseNextSchemeForGotoShelf) {
        Toast.makeText(AppContext.getAppContext(), R.string.novel_add_book_toshelf_tip, Toast.LENGTH_SHORT).show();
    }
}
