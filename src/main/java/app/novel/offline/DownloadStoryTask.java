/*
 * Prepares and starts the offline download of a book's chapters. run reads the request from values
 * and skips the book when a recent status shows a download running or its gid is already in
 * NovelDownloadHub.runningGids. Otherwise it starts an OfflineTask, and that task's
 * StoryDownloadCallback calls setDownloadInfo with the fetched catalog. setDownloadInfo diffs the
 * catalog against the stored one, writes the range header and the diff into values and the hub's
 * shared maps, and reports whether anything needs downloading. The gid is released if the start
 * fails, and otherwise by the callback.
 */
package app.novel.offline;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.CardList;
import app.chapter.CatalogItem;
import app.novel.task.OfflineTask;
import app.shelf.DbManager;
import sdk.sdk.common.download.NovelDownloadHub;
import novel.shelf.NovelStatUtils;

/**
 * Fetches a book's catalog, diffs it against the locally stored one and starts the offline
 * download of the changed chapters.
 */
public final class DownloadStoryTask implements Runnable {

    /**
     * Messages sent here become toasts through WeakMessageHandler, which holds this task only
     * weakly. An empty message shows the network error text.
     */
    public final Handler handler = new WeakMessageHandler(this);

    public Context context;
    /**
     * Holds the download request: run reads the gid and the key_* options from it, and
     * setDownloadInfo adds the url, range and card data before the values go to the downloader.
     */
    public ContentValues values;

    public DownloadStoryTask(Context context, ContentValues values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public void run() {
        Thread.currentThread().setName(NovelStatUtils.buildRxDeprecateName("NovelDownloadDirectoryRunnable"));
        Long gid = this.values.getAsLong("gid");
        if (NovelDownloadHub.DEBUG) {
            Log.d(NovelDownloadHub.TAG, "GrabberNovelDirectoryRunnable begin to get directory gid " + gid);
        }
        String lastCid = this.values.getAsString("key_last_cid");
        Boolean downloadAll = this.values.getAsBoolean("key_download_all");
        Boolean existStory = this.values.getAsBoolean("key_exist_story");
        Long downloadId = this.values.getAsLong("key_download_id");
        if (gid != null) {
            // A missing download-all flag defaults to true and is written back, so later readers
            // of values see the same choice.
            if (downloadAll == null) {
                downloadAll = true;
                this.values.put("key_download_all", downloadAll);
            }
            Boolean isFree = downloadAll;

            long novelDownloadId = downloadId;
            String novelDownloadStatus = DbManager.getInstance().getDownloadStatus(novelDownloadId);
            boolean taskExisted = false;
            // A download whose status was refreshed within the last minute is still running.
            if (!TextUtils.isEmpty(novelDownloadStatus)) {
                int status = 0;
                long timestamp = 0;
                try {
                    JSONObject json = new JSONObject(novelDownloadStatus);
                    status = json.getInt("segment_status");
                    timestamp = json.getLong("status_timestamp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Example: status 2 written 30000 ms ago gives a delta of 30000, inside the 0 to
                // 60000 window, so run stops. A status over a minute old, a future timestamp, or
                // unparsable JSON (timestamp stays 0) lets the download go ahead.
                long delta = System.currentTimeMillis() - timestamp;
                taskExisted = delta >= 0
                        && delta <=  60000
                        && (status == 1 || status == 2 || status == 3);
                if (taskExisted) {
                    NovelFileUtils.logDebug("DownloadStoryManager", "checkExistDownloadTask", "novel offline download is executing now");
                }
            }
            if (taskExisted) {
                return;
            }
            // The check and the insert happen under one lock, so two runs for the same gid cannot
            // both pass. The one that loses returns without starting anything.
            synchronized (NovelDownloadHub.runningLock) {
                if (NovelDownloadHub.runningGids.contains(gid)) {
                    return;
                }
                NovelDownloadHub.runningGids.add(gid);
            }
            OfflineTask task = new OfflineTask(gid);
            // The callback's isFree argument receives existStory, and its downloadAll argument
            // receives the download-all flag.
            task.callback = new StoryDownloadCallback(this, gid, existStory, downloadId, isFree.booleanValue());
            if (!isFree && !TextUtils.isEmpty(lastCid)) {
                task.cid = lastCid;
            }
            // After a successful start the gid stays in runningGids until StoryDownloadCallback
            // receives a result or a failure.
            if (task.start()) {
                return;
            }
            // A failed start posts an empty message, which the handler shows as the network error
            // toast, then frees the gid for a later attempt.
            Message message = Message.obtain();
            this.handler.sendMessage(message);
            removeTask(gid);
        }
    }

    /**
     * Fills values from the fetched CardList and works out which chapters need downloading. It
     * returns true only when the diff yields between 1 and 450 range groups. Otherwise it posts a
     * no-update or exception toast and returns false, leaving values partly filled.
     * StoryDownloadCallback.onResult calls it.
     */
    public boolean setDownloadInfo(long bookId, CardList cardList) {
        // When isNovelDownload rejects the values, the thread pauses for two seconds before it
        // goes on; an interrupt only cuts the pause short.
        if (!NovelCoreDownloadStoryReceiver.isNovelDownload(this.values)) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.values.put("download_url", cardList.getOfflineUrl());
        if (!TextUtils.isEmpty(cardList.getCardData())) {
            this.values.put("key_novel_card", cardList.getCardData());
        }
        if (!TextUtils.isEmpty(cardList.getCoverImage())) {
            this.values.put("key_cover_url", cardList.getCoverImage());
        }
        if (!TextUtils.isEmpty(cardList.getCpSrc())) {
            this.values.put("key_cpsrc", cardList.getCpSrc());
        }
        this.values.put("key_book_free", cardList.getFree());
        long currentTimeMillis = System.currentTimeMillis();
        // The current time is the cache key, and the same value goes into values so the cached
        // catalog can be found from them.
        NovelUtility.readerCatalogCache.put(currentTimeMillis, cardList);
        this.values.put("key_cache_directory", Long.valueOf(currentTimeMillis));
        List<CatalogItem> items = cardList.getItems();
        List<CatalogItem> list = new ArrayList<>();
        CardList loadCatalogFile = NovelUtility.loadCatalog(String.valueOf(bookId));
        if (loadCatalogFile != null) {
            list = loadCatalogFile.getItems();
        }
        // A stored catalog without items and a fetched catalog without items are both treated as
        // empty lists, so the diff below never sees null.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        int countValidItems = NovelFileUtils.countValidItems(list);
        File file = new File(NovelFileUtils.getOfflineDataDir(bookId));
        // i counts the files on disk: the entries inside each subdirectory of the book's offline
        // data folder, not the subdirectories themselves.
        int i = 0;
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File subDir : listFiles) {
                    if (subDir.exists() && subDir.isDirectory()) {
                        String[] names = subDir.list();
                        if (names != null) {
                            i += names.length;
                        }
                    }
                }
            }
        }
        // The stored catalog claims more offline chapters than exist on disk, so diff from scratch.
        if (countValidItems > i) {
            NovelFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", "offlineCountInCatalog=" + countValidItems + ",offlineCountInFile=" + i);
            // Example: 120 valid catalog entries against 100 files on disk empties the old list,
            // so every new chapter with content ends up in the added map.
            list.clear();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("newChapterList ");
        sb.append(items.size());
        sb.append(" oldChapterList ");
        sb.append(list.size());
        NovelFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", sb.toString());
        ChapterRangeBuilder NovelDiffInfo = new ChapterRangeBuilder();
        // Old chapters are indexed by cid and removed as new chapters match them. Whatever remains
        // afterwards is missing from the new catalog.
        HashMap hashMap = new HashMap();
        for (CatalogItem oldChapter : list) {
            hashMap.put(oldChapter.getCid(), oldChapter);
        }
        for (CatalogItem newItem : items) {
            // A chapter whose start and end offsets are both zero has no content range and stays
            // out of the diff; its old entry is left in the map.
            if (newItem.getContentOffsetStart() == 0 && newItem.getContentOffsetEnd() == 0) {
                continue;
            }
            CatalogItem oldItem = (CatalogItem) hashMap.remove(newItem.getCid());
            // A new chapter, or one that had no range before, goes into chaptersByName, which is
            // logged as addList. A changed update time puts a chapter into chaptersByIndex, logged
            // as updateList. An unchanged chapter is skipped, and each recorded chapter also goes
            // through addChapter.
            if (oldItem == null || (oldItem.getContentOffsetStart() == 0 && oldItem.getContentOffsetEnd() == 0)) {
                NovelDiffInfo.chaptersByName.put(newItem.getCid(), new PageSize(newItem.getContentOffsetStart(), newItem.getContentOffsetEnd()));
                NovelDiffInfo.addChapter(newItem);
            } else if (oldItem.getUpdateTime() != newItem.getUpdateTime()) {
                NovelDiffInfo.chaptersByIndex.put(newItem.getCid(), new PageSize(newItem.getContentOffsetStart(), newItem.getContentOffsetEnd()));
                NovelDiffInfo.addChapter(newItem);
            }
        }
        // Old chapters that have content but are absent from the new catalog are gathered in
        // pendingNames, which is logged as the delete list.
        if (!hashMap.isEmpty()) {
            for (CatalogItem remainingItem : (Collection<CatalogItem>) hashMap.values()) {
                if (remainingItem.getContentOffsetStart() != 0 || remainingItem.getContentOffsetEnd() != 0) {
                    NovelDiffInfo.pendingNames.add(remainingItem.getCid());
                }
            }
        }
        // Zero groups means nothing changed, and more than 450 is reported as a chapter exception.
        // Both cases post a toast and stop before values receives a range.
        if (NovelDiffInfo.rangeGroups.size() <= 0) {
            this.handler.obtainMessage(0, this.context.getResources().getString(R.string.novel_chapter_no_update)).sendToTarget();
            NovelFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", "NovelDiffInfo is null or empty");
            return false;
        } else if (NovelDiffInfo.rangeGroups.size() > 450) {
            this.handler.obtainMessage(0, this.context.getResources().getString(R.string.novel_chapter_exception)).sendToTarget();
            return false;
        } else {
            // Range header value listing the byte ranges of the changed chapters.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("bytes=");
            // Example: groups 0-99 and 200-349 give "bytes=0-99,200-349".
            for (ChapterRange range : NovelDiffInfo.rangeGroups) {
                int start = range.start;
                if (start >= 0 && range.end >= start) {
                    sb2.append(start);
                    sb2.append('-');
                    sb2.append(range.end);
                }
                sb2.append(",");
            }
            // Drops the trailing comma, which is always present here because rangeGroups is not
            // empty.
            sb2.deleteCharAt(sb2.length() - 1);
            // The diff is stored by gid in two shared maps, and each map is guarded by its own
            // monitor.
            synchronized (NovelDownloadHub.diffByGid) {
                NovelDownloadHub.diffByGid.put(this.values.getAsLong("gid"), NovelDiffInfo);
            }
            synchronized (NovelDownloadHub.diffSnapshot) {
                NovelDownloadHub.diffSnapshot.put(this.values.getAsLong("gid"), NovelDiffInfo);
            }
            this.values.put("key_range", sb2.toString());
            NovelFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", "Diff RANGE  info: " + sb2);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(" novel diff addList size ");
            sb3.append(NovelDiffInfo.chaptersByName.size());
            sb3.append(" updateList Size ");
            sb3.append(NovelDiffInfo.chaptersByIndex.size());
            sb3.append(" deleteList size ");
            sb3.append(NovelDiffInfo.pendingNames.size());
            sb3.append(" mergeList size ");
            sb3.append(NovelDiffInfo.rangeGroups.size());
            NovelFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", sb3.toString());
            long currentTimeMillis2 = System.currentTimeMillis();
            // The status JSON uses the same segment_status and status_timestamp fields that run()
            // parses, and status 1 is one of the values run() treats as running.
            JSONObject jSONObject = new JSONObject();
            String str = "";
            try {
                jSONObject.put("segment_status", 1);
                jSONObject.put("status_timestamp", currentTimeMillis2);
                str = jSONObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.values.put("extra_info", str);
            return true;
        }
    }

    public final void removeTask(Long l) {
        synchronized (NovelDownloadHub.runningLock) {
            NovelDownloadHub.runningGids.remove(l);
        }
    }

    /**
     * Static accessors that StoryDownloadCallback and WeakMessageHandler use to reach this task's
     * context, values and handler, and to release its gid.
     */
    public static Context contextOf(DownloadStoryTask taskOfDownloadStory) {
        return taskOfDownloadStory.context;
    }

    public static void removeTaskOf(DownloadStoryTask taskOfDownloadStory, Long l) {
        taskOfDownloadStory.removeTask(l);
    }

    public static ContentValues valuesOf(DownloadStoryTask taskOfDownloadStory) {
        return taskOfDownloadStory.values;
    }

    public static Handler handlerOf(DownloadStoryTask taskOfDownloadStory) {
        return taskOfDownloadStory.handler;
    }

};
