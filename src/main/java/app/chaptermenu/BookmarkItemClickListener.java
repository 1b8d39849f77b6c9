/*
 * Handles a tap on a bookmark row. It maps the row to a stored bookmark, runs the registered
 * "menu_hide" action if there is one, and opens the reader at the bookmark. It then refreshes the
 * reader and logs the click. Last, it stops playback and posts AutoAdvanceTask 500 ms later.
 */
package app.chaptermenu;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.reader.control.ConditionalAction;

import bookmark.Bookmark;

import config.DebugFlags;

import playback.PlaybackController;

import app.reader.controller.ReaderController;

import scheduler.TaskScheduler;

import session.ReaderSessions;

import statistic.StatisticEvent;

import session.SessionState;

public class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    public BookmarkItemClickListener(final BookmarkMenuFragment outer) {}
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        final ReaderController controller = (ReaderController) SessionState.current;
        if (controller == null) {
            return;
        }
        // The list shows bookmarks newest first
        final int itemIndex = controller.bookmarkStore.getBookmarkList().items.size() - position - 1;
        final Bookmark bookmark = controller.bookmarkStore.getBookmarkList().get(itemIndex);
        final int bookmarkId = bookmark.chapterIndex;
        final String positionKey = bookmark.getPosition();
        final ConditionalAction closeTask = controller.actions.get("menu_hide");
        if (closeTask != null) {
            closeTask.execute(new Object[0]);
        }
        // Only the literal key "-1:-1:-1" goes through openChapter; every other key goes through
        // openPosition, both with the bookmark's chapter index.
        if (TextUtils.equals(positionKey, "-1:-1:-1")) {
            controller.openChapter(bookmarkId, positionKey);
        } else {
            controller.openPosition(bookmarkId, positionKey);
        }
        controller.refreshReader();
        DebugFlags.update();
        ReaderSessions.logUbcEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "catalog_bookmark",
                "bookmark_item");
        // Playback is stopped before the delayed AutoAdvanceTask is posted, because that task
        // returns early while playback is playing, paused or preparing.
        PlaybackController.getInstance().stop();
        TaskScheduler.postDelayed(new AutoAdvanceTask(this), 500L);
    }
}
