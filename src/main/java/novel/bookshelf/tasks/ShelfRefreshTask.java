/*
 * Applies a cloud shelf result to local data as one task step. It counts the books that have a
 * known update time and that addBookIfNewOf accepts. It then syncs the items, either with deletes
 * in append mode or as a full update plus tag ids, and inserts preset books from extras against
 * the database list. Finally it reloads the tab and returns the count as the only value in the
 * task's result holder.
 */
package novel.bookshelf.tasks;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import common.lib.core.service.context.ContextService;
import app.novel.shelf.NovelBookShelfManager;
import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import prefs.PreferenceStore;
import result.ResultHolder;
import novel.shelf.NovelStatUtils;
import app.shelf.DbManager;
import app.shelf.NewTipAlertControl;
import app.novel.task.ShelfSyncUtil;
import task.TaskContext;
import task.ShelfTaskStep;
import app.novel.offline.NovelUtility;

import java.util.ArrayList;
import java.util.Set;

public class ShelfRefreshTask extends ShelfTaskStep {
    public final NovelBookShelfTab shelfTab;
    public final ChapterBundle shelfData;
    public final boolean append;

    public ShelfRefreshTask(NovelBookShelfTab tab, ChapterBundle data, boolean z) {
        this.shelfTab = tab;
        this.shelfData = data;
        this.append = z;
    }

    @Override
    public TaskContext execute(TaskContext task) {
        int duplicateCount = 0;
        ContextService.of(NovelBookShelfTab.getContextOf(this.shelfTab)).prepare();
        Set<String> localEntries = NewTipAlertControl.getInstance().loadCache().keySet();
        for (int i = 0; i < this.shelfData.items.size(); i++) {
            OnlineBook book = this.shelfData.items.get(i);
            long itemId = book.gid;
            // The checks short-circuit, so addBookIfNewOf runs only for books whose gid already
            // has an update time in the tab.
            if (NovelBookShelfTab.getBookUpdateTimesOf(this.shelfTab) != null
                    && NovelBookShelfTab.getBookUpdateTimesOf(this.shelfTab).containsKey(itemId)
                    && NovelBookShelfTab.addBookIfNewOf(this.shelfTab, book, localEntries)) {
                duplicateCount++;
            }
        }
        if (this.shelfData != null) {
            if (this.append) {
                // In append mode nothing is synced when items is null or empty.
                if (this.shelfData.items != null && !this.shelfData.items.isEmpty()) {
                    ShelfSyncUtil.applyCloudUpdatesWithDeletes(this.shelfData.items);
                }
            } else {
                ShelfSyncUtil.applyCloudUpdates(this.shelfData.items);
                if (this.shelfData.tags != null && !this.shelfData.tags.isEmpty()) {
                    ShelfSyncUtil.addBooksFromIds(this.shelfData.tags);
                }
                int newBooks = NovelBookShelfManager.getInstance().countNewBooks();
                int ck = NovelUtility.parseIntOrDefault(this.shelfData.name);
                // The stat is sent and the stored server time key is overwritten only when the
                // new-book count is non-zero, differs from the number parsed from the bundle's
                // name, and no sync is pending. For example, 3 new books against a name of "2"
                // with nothing pending sends it, while 2 against "2" does not.
                if (!(newBooks == 0 || newBooks == ck || ShelfSyncUtil.pendingCount > 0)) {
                    NovelStatUtils.sendComeFromStat780(NovelBookShelfTab.getReportPageOf(this.shelfTab),
                            "show", "shelf", "tuodi", null, null, null);
                    PreferenceStore.get("NOVEL_SP_BOOK_SHELF").putString(NovelStatUtils.getShelfServerTimeKey(), "");
                }
            }
        }
        ChapterBundle bundle = this.shelfData;
        if (bundle != null && bundle.extras != null && bundle.extras.size() > 0) {
            // The database list is queried once and shared by every preset insert.
            ArrayList<OnlineBook> dbItems = DbManager.getInstance().queryShelfBooks();
            for (OnlineBook item : bundle.extras) {
                NovelBookShelfTab.addPresetBookOf(this.shelfTab, item, dbItems);
            }
        }
        NovelBookShelfTab.initDataAndRefreshOf(this.shelfTab);
        Object[] rv = new Object[]{Integer.valueOf(duplicateCount)};
        ResultHolder holder = task.result;
        if (holder != null) {
            holder.values = rv;
        }
        return task;
    }
}
