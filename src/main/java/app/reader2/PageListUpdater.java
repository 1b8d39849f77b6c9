/*
 * Rebuilds the adapter's page list under the adapter's lock. It installs the given pages and
 * appends a thanks page after a book-tail page when a user token exists. Unless reloading, it also
 * inserts chapter-end comment pages when comments are on, the user is not VIP and auto-scroll is
 * idle. It then notifies the list, restarts a running auto-scroll and rebuilds the chapter:page
 * position map. When the last turn targeted the chapter before the initial one, it jumps to that
 * page. It ends by updating the footer and running the pending jump check.
 */
package app.reader2;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import account.UserSession;
import io.PageInfo;
import io.PageState;
import app.reader.library.ZLibraryApp;
import app.reader.menu.AppState;

public class PageListUpdater implements Runnable {

    public final ChapterPageAdapter adapter;
    public final boolean reload;
    public final CopyOnWriteArrayList pages;

    public PageListUpdater(ChapterPageAdapter adapter, CopyOnWriteArrayList pages, boolean reload) {
        this.adapter = adapter;
        this.pages = pages;
        this.reload = reload;
    }

    @Override
    public void run() {
        // Every read and write of the page list and index map below happens inside this lock, so
        // the passes see one list, not one swapped halfway through.
        synchronized (ChapterPageAdapter.getLock(adapter)) {
            ChapterPageAdapter.setPageItems(adapter, pages);

            if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                final CopyOnWriteArrayList items = ChapterPageAdapter.getPageItems(adapter);
                // The list needs more than one item, so a single-item list never gets the thanks
                // page.
                if (items != null && items.size() > 1) {
                    final PageInfo item = (PageInfo) items.get(items.size() - 1);
                    if (ChapterPageAdapter.isBookTailPageOf(adapter, item)) {
                        final PageInfo page = new PageInfo();
                        page.type = PageState.BOOK_TAIL_THANKS;
                        page.chapterIndex = item.chapterIndex;
                        // The thanks page copies the chapter index and state value of the tail
                        // page it follows.
                        page.state.setValue(item.state.value);
                        ChapterPageAdapter.getPageItems(adapter).add(page);
                    }
                }
            }

            if (AppState.isCommentEnabled() && !this.reload && !AppState.isVip()) {
                // A new list is built instead of inserting into the live one, so each page keeps
                // its order and is followed by its comment page when hasEndComment is true; for
                // example, A, B(with comment) becomes A, B, comment-of-B.
                if (!AutoScroller.running && !AutoScroller.stopRequested && ChapterPageAdapter.getPageItems(adapter) != null && !ChapterPageAdapter.getPageItems(adapter).isEmpty()) {
                    final CopyOnWriteArrayList newItems = new CopyOnWriteArrayList();
                    for (PageInfo page : (CopyOnWriteArrayList<PageInfo>) ChapterPageAdapter.getPageItems(adapter)) {
                        newItems.add(page);
                        if (page != null && page.hasEndComment()) {
                            final PageInfo chapterEndPage = new PageInfo();
                            chapterEndPage.type = PageState.CHAPTER_END_COMMENT;
                            chapterEndPage.chapterIndex = page.chapterIndex;
                            chapterEndPage.pageIndex = page.pageIndex;
                            chapterEndPage.state.setValue(page.state.value);
                            newItems.add(chapterEndPage);
                        }
                    }
                    ChapterPageAdapter.setPageItems(adapter, newItems);
                }
            }

            adapter.notifyDataSetChanged();
            // A running auto-scroll is restarted with start(false) after the data-set change.
            if (AutoScroller.running) {
                AutoScroller.start(false);
            }

            if (ChapterPageAdapter.getPageIndexMap(adapter) != null) {
                ChapterPageAdapter.getPageIndexMap(adapter).clear();

                for (PageInfo page : (CopyOnWriteArrayList<PageInfo>) ChapterPageAdapter.getPageItems(adapter)) {
                    // Keys look like 3:0 for chapter 3, page 0. A chapter-end comment page copies
                    // its source page's indices, so its later put replaces the source's entry
                    // under the same key.
                    final String key = page.chapterIndex + ":" + page.pageIndex;
                    ChapterPageAdapter.getPageIndexMap(adapter).put(key, Integer.valueOf(ChapterPageAdapter.getPageItems(adapter).indexOf(page)));
                }

                // The target key joins the initial chapter index and initial chapter id in the
                // same colon format and is looked up in the map just rebuilt.
                final String targetKey = ChapterPageAdapter.getInitialChapterIndex(adapter) + ":" + ChapterPageAdapter.getInitialChapterId(adapter);
                if (ChapterPageAdapter.getPageItems(adapter) != null && ChapterPageAdapter.getPageIndexMap(adapter).get(targetKey) != null) {
                    final int targetIndex = ((Integer) ChapterPageAdapter.getPageIndexMap(adapter).get(targetKey)).intValue();
                    // The jump needs a target past position 1, a preceding page in the previous
                    // chapter, and that chapter equal to lastTurnTarget. For example, initial
                    // chapter 5 at position 7 with lastTurnTarget 4 and position 6 in chapter 4
                    // shows position 6.
                    if (ChapterPageAdapter.getCallback(adapter) != null && targetIndex > 1) {
                        if (((PageInfo) ChapterPageAdapter.getPageItems(adapter).get(targetIndex - 1)).chapterIndex == ChapterPageAdapter.getInitialChapterIndex(adapter) - 1 && ChapterPageAdapter.getInitialChapterIndex(adapter) - 1 == ShiftPageViewController.lastTurnTarget) {
                            ChapterPageAdapter.getCallback(adapter).showPageNumber(targetIndex - 1);
                            final ShiftPageViewController callback = ChapterPageAdapter.getCallback(adapter);
                            if (callback.listView != null) {
                                final Activity activity = ((ZLibraryApp) ZLibrary.Instance()).getCurrentActivity();
                                if (activity != null) {
                                    // The scroll is handed to the current activity's UI thread;
                                    // with no list view or no activity only the scroll is skipped,
                                    // and the steps after it still run.
                                    activity.runOnUiThread(new SmoothScrollRunnable(callback, targetIndex - 1));
                                }
                            }
                            // lastTurnTarget is cleared to -1 after it has been used for this
                            // jump.
                            ShiftPageViewController.lastTurnTarget = -1;
                            final ZLAndroidWidget widget = ShiftPageViewController.getReaderWidget();
                            if (widget != null) {
                                widget.S();
                            }
                            ChapterPageAdapter.renderPageOf(adapter, (PageInfo) ChapterPageAdapter.getPageItems(adapter).get(targetIndex - 1));
                        }
                    }
                }
            }

            if (ChapterPageAdapter.getCallback(adapter) != null) {
                ChapterPageAdapter.getCallback(adapter).updateFooter();
            }
            ChapterPageAdapter.runPendingJumpCheck(adapter);
        }
    }
}
