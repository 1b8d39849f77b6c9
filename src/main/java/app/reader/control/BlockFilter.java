/*
 * Decides whether the chapter at the current page is blocked, and keeps the blocked chapter titles
 * and page indexes in one shared instance. isCurrentBlocked reads the page index from the shift
 * view and looks that index up in the book model's chapter list. It reports a block when the
 * chapter title is in blockedWords or the index is in blockedIds. The add methods fill the two
 * sets.
 */
package app.reader.control;

import android.text.TextUtils;

import java.util.HashSet;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import app.reader.menu.ReaderMenuController;
import app.reader2.ChapterPageAdapter;
import app.reader2.ShiftPageViewController;
import model.BookModel;
import app.book.ChapterItem;
import model.ChapterList;
import session.SessionState;

public class BlockFilter {

    public static void prepare() {

    }

    /**
     * Single shared instance, so every caller reads and writes the same two block sets.
     */
    public static BlockFilter instance = new BlockFilter();
    public VoicePlayManager.c_2 currentVoice = null;
    public int currentIndex = -1;
    /**
     * volatile, so a write from one thread is visible to reads on other threads without locking.
     */
    public volatile boolean dirty = false;

    /**
     * Matched against whole chapter titles by exact HashSet equality, not by substring. Adding
     * "Prologue" blocks a chapter titled "Prologue" but not one titled "Prologue 2".
     */
    public HashSet<String> blockedWords = new HashSet<String>();
    /**
     * Holds shift-view page indexes, and isCurrentBlocked uses the same index as a chapter-list
     * position.
     */
    public HashSet<Integer> blockedIds = new HashSet<Integer>();

    /**
     * Each missing piece (controller, reader, shift view, book model, chapter list, item) makes
     * this return false, meaning not blocked.
     */
    public boolean isCurrentBlocked() {

        ReaderController ctrl = (ReaderController) SessionState.current;
        FBReader fb = AppState.getReader();
        boolean result;
        if (ctrl == null || fb == null) {
            return false;
        }
        ShiftPageViewController pageView = AppState.getShiftView();
        if (pageView == null) {
            return false;
        }
        int pageIndex = pageView.getCurrentPageIndex();
        BookModel bookModel = ChapterPageAdapter.getBookModel();
        if (bookModel == null) {
            return false;
        }
        ChapterList list = bookModel.chapterList;
        // pageIndex is range-checked here before the lookup below uses it.
        if (list == null || pageIndex < 0 || pageIndex >= list.items.size()) {
            return false;
        }
        ChapterItem info = list.getItem(pageIndex);
        if (info == null) {
            return false;
        }
        String title = info.title;
        // An empty or null title returns here, before the id check runs. So an untitled chapter is
        // not reported blocked even when its index is in blockedIds.
        if (TextUtils.isEmpty(title))
            return false;
        // Both checks run before the OR, so the id lookup happens even when the title already
        // matched.
        result = isWordBlocked(title);
        boolean bid = this.isIdBlocked(pageIndex);
        return result || bid;
    }

    public boolean isIdBlocked(int pageIndex) {
        if (pageIndex < 0)
            return false;
        if (blockedIds == null)
            return false;
        return blockedIds.contains(pageIndex);
    }

    public boolean isWordBlocked(String title) {
        if (TextUtils.isEmpty(title))
            return false;
        if (blockedWords == null)
            return false;
        return blockedWords.contains(title);
    }

    /**
     * Negative indexes are ignored. A valid index is added, and then the menu controller, if one
     * exists, is refreshed so it can show the new state.
     */
    public void addBlockedId(int pageIndex) {
        if (pageIndex < 0) return;
        blockedIds.add(pageIndex);
        ReaderMenuController ct = AppState.getMenuController();
        if (ct != null)
            ct.refresh();
    }

    /**
     * Null or empty words are ignored. Unlike addBlockedId, this does not refresh the menu
     * controller.
     */
    public void addBlockedWord(String word) {
        if (TextUtils.isEmpty(word))
            return;
        blockedWords.add(word);
    }
}
