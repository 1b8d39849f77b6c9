/*
 * Runs over a map of book id to download id. For each pair it deletes the matching download-table
 * rows, then deletes the download itself. Each step first marks its DbManager dirty.
 */
package app.novel.shelf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.shelf.DbManager;
import app.shelf.SearchBoxDeleteTask;
import download.DownloadColumns;
import novel.shelf.NovelStatUtils;
import util.StringUtils;

public class DownloadCleanupTask implements Runnable {
    public final HashMap map;

    public DownloadCleanupTask(NovelBookShelfManager result, HashMap map) {
        this.map = map;
    }

    @Override
    public void run() {
        // The map is read as Long keys to Long values; values are unboxed for the checks below.
        for (Long gid : (Set<Long>) map.keySet()) {
            Long downId = (Long) map.get(gid);
            DbManager dbManager = DbManager.getInstance();
            long gidValue = gid;
            long downIdValue = downId;
            dbManager.dirty = true;
            // The row delete needs both ids non-negative; the selection binds gid first, then
            // download_id, matching the order of args.
            if (gidValue >= 0L && downIdValue >= 0L) {
                StringBuilder builder = new StringBuilder();
                StringBuilder gidClause = StringUtils.appendColumn(DownloadColumns.gid, builder, " = ?  AND ");
                String selection = StringUtils.buildSelection(dbManager,
                        StringUtils.appendColumn(DownloadColumns.download_id, gidClause, " = ? "));
                String[] args = {String.valueOf(gidValue), String.valueOf(downIdValue)};
                dbManager.runOperation(new SearchBoxDeleteTask(dbManager, selection, args), null);
            }
            // The download removal checks only the download id; e.g. gid -1 with download id 5
            // skips the row delete but still deletes download 5.
            if (downId >= 0L) {
                DbManager downloadDb = DbManager.getInstance();
                long[] ids = {downId};
                downloadDb.dirty = true;
                try {
                    new ArrayList<>();
                    downloadDb.downloadStore.deleteDownloads(ids);
                } finally {
                    NovelStatUtils.closeCursor(null);
                }
            }
        }
    }
}
