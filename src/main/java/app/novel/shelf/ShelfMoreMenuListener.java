/*
 * Handles a click in the shelf's "more" pop-up menu, keyed by the ordinal of the clicked item's
 * type. The items are edit, grid mode, list mode, add to home, new group and read history. Most
 * cases first call ShelfRefreshHelper.onMenuAction, then do the item's work, then send a click
 * statistic with the home screen's stat source.
 */
package app.novel.shelf;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.command.shelf.BookShelfPopMenu;
import bookshelf.ShelfMenuEvent;
import app.novel.offline.NovelUtility;
import novel.shelf.NovelStatUtils;
import novel.ui.StatisticsLogger;
import prefs.PreferenceStore;
import events.ShelfReloadEvent;
import events.ShelfModeChangedEvent;
import shelfsync.ShelfRefreshHelper;

public class ShelfMoreMenuListener implements MenuItemClickListener {
    public final BookShelfPopMenu ref;

    public ShelfMoreMenuListener(BookShelfPopMenu ref) {
        this.ref = ref;
    }

    @Override
    public void onItemClick(StoragePaths which) {
        // Switching on the ordinal ties each case to the enum's declaration order; reordering that
        // enum changes which branch runs.
        switch (which.type.ordinal()) {
            case 0:
                ShelfRefreshHelper.instance.onMenuAction();
                NovelStatUtils.post(new ShelfReloadEvent());
                StatisticsLogger.logShelfClick("click", "edit");
                NovelStatUtils.sendComeFromStat780(
                        NovelHomeActivity.statSource, "click", "shelf_more", "shelf_edit", null, null, null);
                break;
            case 1:
                ShelfRefreshHelper.instance.onMenuAction();
                // Grid mode stores 1 and marks grid mode as used; list mode, below, stores 2 and
                // leaves that flag alone.
                PreferenceStore.get("NOVEL_SP_BOOK_SHELF")
                        .putInt("key_book_shelf_mode", 1);
                PreferenceStore.get("NOVEL_SP_BOOK_SHELF")
                        .putBoolean("key_book_shelf_grid_mode_used", true);
                NovelStatUtils.post(new ShelfModeChangedEvent());
                StatisticsLogger.logShelfClick("click", "sudoku");
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click",
                        "shelf_more", "sudoku", null, null, null);
                break;
            case 2:
                ShelfRefreshHelper.instance.onMenuAction();
                PreferenceStore.get("NOVEL_SP_BOOK_SHELF")
                        .putInt("key_book_shelf_mode", 2);
                NovelStatUtils.post(new ShelfModeChangedEvent());
                StatisticsLogger.logShelfClick("click", "list");
                NovelStatUtils.sendComeFromStat780(NovelHomeActivity.statSource, "click",
                        "shelf_more", "list", null, null, null);
                break;
            // Cases 4 (new group) and 3 (desktop shortcut) are run by the shelf tab's onMenuEvent.
            // Case 3 skips onMenuAction.
            case 4:
                ShelfRefreshHelper.instance.onMenuAction();
                NovelStatUtils.post(new ShelfMenuEvent(which.type));
                NovelStatUtils.sendComeFromStat780(
                        NovelHomeActivity.statSource, "click", "shelf_more", "new_group", null, null, null);
                break;
            case 3:
                NovelStatUtils.post(new ShelfMenuEvent(which.type));
                NovelStatUtils.sendComeFromStat780(
                        NovelHomeActivity.statSource, "click", "shelf_more", "addtohome", null, null, null);
                break;
            case 5:
                ShelfRefreshHelper.instance.onMenuAction();
                // Read history opens directly with the pop-up's context; no event is posted.
                NovelUtility.openReadHistory(ref.context);
                NovelStatUtils.sendComeFromStat780(
                        NovelHomeActivity.statSource, "click", "shelf_more", "history", null, null, null);
                break;
            default:
                break;
        }

        // This sits outside the switch, so the menu closes for every ordinal, unknown ones
        // included.
        ref.popupMenu.popup.dismiss();
    }
}
