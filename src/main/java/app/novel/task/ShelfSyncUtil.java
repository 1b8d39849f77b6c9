/*
 * Static helpers that drive shelf synchronization. syncWithServer chooses one network path by
 * login state: guests upload their local shelf, while logged-in users first push local or pending
 * changes and otherwise just fetch the shelf. upload sends one book's reading progress and queues
 * it in CloudSyncRegistry when the send cannot start, so a later syncWithServer retries it.
 * applyCloudUpdates and applyCloudUpdatesWithDeletes merge a remote book list into the local
 * database by gid. pendingCount is shared by every method that starts a CloudSyncTask.
 */
package app.novel.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;

import runtime.AppContext;
import app.book.BookInfo;
import app.book.ReaderManager;
import app.chapter.BaseModel;
import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import cloudsync.CloudSyncRegistry;
import network.BaseAdapterHolder;
import net.TaskCallback;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelFileUtils;
import app.novel.offline.NovelUtility;
import prefs.PreferenceStore;
import app.reader.ad.PiratedChapterCache;
import app.shelf.DbManager;
import app.shelf.LongListTask;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.sdk.base.shelf.data.ShelfManager;
import app.ui.util.ToastUtils;
import novel.ui.NovelLogger;

import org.json.JSONObject;

public abstract class ShelfSyncUtil {

    /**
     * Raised by one each time a CloudSyncTask's execute returns true. decrementPending lowers it,
     * and hasPending tests it against zero.
     */
    public static int pendingCount = 0;

    /**
     * Starts at most one task. Guests get NovelShelfSyncTask with guestCallback. For logged-in
     * users, the steps are tried in order: a local CloudSyncTask when syncLocal is set, then an
     * upload of pending registry items, then a plain NovelShelfGetTask with loginCallback. A step
     * whose execute returns false falls through to the next.
     */
    public static void syncWithServer(Context context, TaskCallback<ChapterBundle> guestCallback, TaskCallback<ChapterBundle> loginCallback, boolean needPreset, boolean syncLocal, String from) {
        TaskCallback<String> callback;
        if (TextUtils.isEmpty(NovelUtility.getCurrentAccount())) {
            // Guests lose every stored shelf server timestamp before the upload.
            clearShelfTimestamps();
            NovelShelfSyncTask syncTask = new NovelShelfSyncTask(ShelfManager.getBookList(), needPreset, from);
            syncTask.callback = guestCallback;
            syncTask.execute();
            return;
        }
        if (syncLocal) {
            callback = new CloudSyncFinishCallback(loginCallback, needPreset, from, syncLocal);
            BaseAdapterHolder<String> syncTask = new CloudSyncTask(from);
            syncTask.callback = callback;
            if (syncTask.execute()) {
                pendingCount++;
                return;
            }
        }

        // These are the items upload queued when its single-item send could not start.
        List<BaseModel> items = CloudSyncRegistry.INSTANCE.getPendingItems();
        if (items != null && !items.isEmpty()) {
            callback = new CloudSyncUploadCallback(items, loginCallback, needPreset, from, syncLocal);
            BaseAdapterHolder<String> syncTask = new CloudSyncTask(items, from);
            syncTask.callback = callback;
            if (syncTask.execute()) {
                pendingCount++;
                return;
            }
        }

        NovelShelfGetTask syncTask = new NovelShelfGetTask(needPreset, from, syncLocal);
        syncTask.callback = loginCallback;
        syncTask.execute();
    }

    /**
     * Fetches without uploading anything; note that from comes before syncLocal here, the reverse
     * of syncWithServer.
     */
    public static void startShelfSync(TaskCallback<ChapterBundle> taskCallback, boolean needPreset, String from, boolean syncLocal) {
        BaseAdapterHolder<ChapterBundle> loader = new NovelShelfGetTask(needPreset, from, syncLocal);
        loader.callback = taskCallback;
        loader.execute();
    }

    public static void upload(BookInfo book) {
        // A null book or a negative progress is ignored, e.g. -1 returns at once while 0 proceeds.
        if (book != null && !(book.progress < 0.0f)) {
            OnlineBook hijackItem = new OnlineBook(book);

            String uid = NovelUtility.getCurrentAccount();
            boolean isLogin = !TextUtils.isEmpty(uid);
            // Guests only have their timestamps cleared; nothing is sent or queued.
            if (!isLogin) {
                clearShelfTimestamps();
                return;
            }

            if (book.isPirated) {
                try {
                    JSONObject cloudMap = new JSONObject();
                    cloudMap.put("hijack_current_chapter_title", book.currentChapter);
                    cloudMap.put("hijack_jsparam", book.jsParam);
                    cloudMap.put("hijack_website_url", book.websiteUrl);
                    cloudMap.put("hijack_chapter_id", book.chapterId);

                    // The hijack id is looked up by the gid as a string and cast to String.
                    String hijackid = (String) PiratedChapterCache.getInstance().hijackIds.get(book.gid + "");
                    cloudMap.put("hijackid", hijackid);

                    // If anything above throws, webParams stays as the OnlineBook constructor left
                    // it.
                    hijackItem.webParams = cloudMap.toString();
                } catch (Exception ignored) {
                }
            }

            // When the task cannot start, the item goes to the registry so the next syncWithServer
            // uploads it.
            boolean isSendSuc = ShelfSyncUtil.syncSingleItem(hijackItem, new CloudSyncItemCallback(isLogin, hijackItem), "");
            if (!isSendSuc) {
                CloudSyncRegistry.INSTANCE.addPending(hijackItem);
            }
        }
    }

    public static boolean syncFromList(List<BaseModel> items, TaskCallback<String> taskCallback, String from) {
        // items must be non-null; an empty list returns false without creating a task.
        if (!items.isEmpty()) {
            BaseAdapterHolder<String> syncTask = new CloudSyncTask(items, from);
            syncTask.callback = taskCallback;
            boolean isSendSuc = syncTask.execute();
            if (isSendSuc) {
                pendingCount++;
            }
            return isSendSuc;
        }
        return false;
    }

    public static boolean syncSingleItem(BaseModel item, TaskCallback<String> taskCallback, String from) {
        // A null item returns false, and the counter is unchanged.
        if (item != null) {
            BaseAdapterHolder<String> syncTask = new CloudSyncTask(item, from);
            syncTask.callback = taskCallback;
            boolean isSendSuc = syncTask.execute();
            if (isSendSuc) {
                pendingCount++;
            }
            return isSendSuc;
        }
        return false;
    }

    public static void clearShelfTimestamps() {
        SharedPreferences preferences = PreferenceStore.get("NOVEL_SP_BOOK_SHELF").preferences;
        // Removes every key containing "key_shelf_server_time_stamp" from the NOVEL_SP_BOOK_SHELF
        // store, and does nothing when the store has no preferences.
        for (String key : (preferences == null ? new HashMap<String, Object>(0) : preferences.getAll()).keySet()) {
            if (key != null && key.contains("key_shelf_server_time_stamp")) {
                SharedPreferences current = PreferenceStore.get("NOVEL_SP_BOOK_SHELF").preferences;
                if (current == null) {
                    continue;
                }
                current.edit().remove(key).apply();
            }
        }
    }

    /**
     * Shows the success toast once per cuid, only when the shelf tab flag is set and a user is
     * logged in. Local books with a remote match get the remote chapter, update time, cover and
     * flags and are marked "add" with status 1. Remote-only books are passed as the third list
     * with onlineStatus "0". Local-only books are left as they are.
     */
    public static void applyCloudUpdates(List<OnlineBook> remoteList) {
        Context context = AppContext.getContext();

        String uid = NovelUtility.getCuid();
        boolean isCuidShowTip = AutoBuySettings.getCloudFlag(uid);
        if (!isCuidShowTip && NovelBookShelfTab.isCloudSyncShowFlag) {
            String currentAccount = NovelUtility.getCurrentAccount();
            boolean isLogin = !TextUtils.isEmpty(currentAccount);
            if (isLogin) {
                String currentLoginUid = NovelUtility.getCuid();
                AutoBuySettings.markCloudSyncFlag(currentLoginUid);
                ToastUtils.makeText(context, R.string.novel_cloud_sync_success_tip).show(false);
            }
        }

        DbManager dbManager = DbManager.getInstance();
        List<OnlineBook> localList = dbManager.getAllBooks();
        LongSparseArray<OnlineBook> remoteSparseArray = new LongSparseArray<OnlineBook>();
        for (OnlineBook remoteBook : remoteList) {
            // With duplicate gids in the remote list, the last one wins.
            remoteSparseArray.put(remoteBook.gid, remoteBook);
        }

        LongSparseArray<OnlineBook> remoteClone = remoteSparseArray.clone();
        List<OnlineBook> needUpdateList = new ArrayList<OnlineBook>();

        for (OnlineBook local : localList) {
            OnlineBook remote = remoteClone.get(local.gid);
            // Removing each matched gid leaves only remote-only books in the clone for the loop
            // below.
            remoteClone.remove(local.gid);
            if (remote != null) {
                local.latestChapter = remote.latestChapter;
                local.updateTime = remote.updateTime;
                local.gid = remote.gid;
                local.coverUrl = remote.coverUrl;
                local.operateStatus = "add";
                // A book with status 2 gets a fresh operate time in milliseconds, the same unit
                // ShelfSyncTask divides by 1000.
                if (local.status == 2) {
                    local.operateTime = System.currentTimeMillis();
                }
                local.status = 1;
                local.shouldShowNew = remote.shouldShowNew;
                local.sourceFlag = remote.sourceFlag;
                needUpdateList.add(local);
            }
        }

        List<OnlineBook> needDeleteList = new ArrayList<OnlineBook>();
        int index = 0;
        // remote books without a local record
        for (; index < remoteClone.size(); index++) {
            // The entry is read by key position, so the loop visits every remaining remote-only
            // book once.
            OnlineBook book = remoteClone.get(remoteClone.keyAt(index));
            book.onlineStatus = "0";
            needDeleteList.add(book);
        }

        dbManager.saveSyncResult(needUpdateList, null, needDeleteList);
    }

    /**
     * Like the legacy variant, but also collects ids of local books missing remotely.
     */
    public static void applyCloudUpdatesWithDeletes(List<OnlineBook> remoteList) {
        Context context = AppContext.getContext();

        String uid = NovelUtility.getCuid();
        boolean isCuidShowTip = AutoBuySettings.getCloudFlag(uid);
        if (!isCuidShowTip && NovelBookShelfTab.isCloudSyncShowFlag) {
            String currentAccount = NovelUtility.getCurrentAccount();
            boolean isLogin = !TextUtils.isEmpty(currentAccount);
            if (isLogin) {
                String currentLoginUid = NovelUtility.getCuid();
                AutoBuySettings.markCloudSyncFlag(currentLoginUid);
                ToastUtils.makeText(context, R.string.novel_cloud_sync_success_tip).show(false);
            }
        }

        DbManager dbManager = DbManager.getInstance();
        List<OnlineBook> localList = dbManager.getAllBooks();
        LongSparseArray<OnlineBook> remoteSparseArray = new LongSparseArray<OnlineBook>();
        for (OnlineBook remoteBook : remoteList) {
            remoteSparseArray.put(remoteBook.gid, remoteBook);
        }

        // The original map stays whole for the absence check below, while the clone loses matched
        // gids.
        LongSparseArray<OnlineBook> remoteClone = remoteSparseArray.clone();
        List<Long> needDeleteIds = new ArrayList<Long>();
        List<OnlineBook> needUpdateList = new ArrayList<OnlineBook>();

        for (OnlineBook local : localList) {
            OnlineBook remote = remoteClone.get(local.gid);
            remoteClone.remove(local.gid);
            if (remote != null) {
                local.latestChapter = remote.latestChapter;
                local.updateTime = remote.updateTime;
                local.gid = remote.gid;
                local.coverUrl = remote.coverUrl;
                local.operateStatus = "add";
                if (local.status == 2) {
                    local.operateTime = System.currentTimeMillis();
                }
                local.status = 1;
                local.shouldShowNew = remote.shouldShowNew;
                local.sourceFlag = remote.sourceFlag;
                needUpdateList.add(local);
            } else {
                // The full remote map is checked because the clone already lost matched gids; a
                // second local copy of a matched gid is therefore not collected. For example, a
                // local gid 42 with cuid "abc" that is missing remotely is collected. A gid of 0
                // or less, or an "anonymous" cuid, is never collected.
                if ((remoteSparseArray.get(local.gid) == null) && !TextUtils.equals(local.cuid, "anonymous") && local.gid > 0) {
                    needDeleteIds.add(local.gid);
                }
            }
        }

        List<OnlineBook> needDeleteList = new ArrayList<OnlineBook>();
        int index = 0;
        // remote books without a local record
        for (; index < remoteClone.size(); index++) {
            OnlineBook book = remoteClone.get(remoteClone.keyAt(index));
            book.onlineStatus = "0";
            needDeleteList.add(book);
        }

        dbManager.saveSyncResult(needUpdateList, needDeleteIds, needDeleteList);
    }

    /**
     * For example, 7 gives "rps:7_0:0:0", while -1 and 0 give null, which parseRpsId turns back
     * into -1.
     */
    public static String buildRpsKey(long chapterIndex) {
        if (chapterIndex == -1L || chapterIndex == 0L) {
            return null;
        }
        return "rps:" + chapterIndex + "_0:0:0";
    }

    /**
     * Takes the text between the first ':' and the first '_'. For "rps:7_0:0:0", start is 4 and
     * end is 5, giving "7" and so 7. With no '_', or a '_' before the ':', value becomes null,
     * parseInt throws NumberFormatException, and -1 is returned.
     */
    public static int parseRpsId(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        int start = value.indexOf(":") + 1;
        int end = value.indexOf("_");
        if ((start > 0) && (end >= 0) && (start <= end)) {
            value = value.substring(start, end);
        } else {
            value = null;
        }
        try {
            int i = Integer.parseInt(value);
            return i;
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }

    public static TaskCallback<String> newListCallback(List<BaseModel> items, boolean needPreset) {
        return new CloudSyncListCallback(needPreset, items);
    }

    /**
     * Returns the count before decrementing, e.g. with 1 pending it returns 1 and leaves 0.
     */
    public static int decrementPending() {
        int i = pendingCount;
        pendingCount = i - 1;
        return i;
    }

    public static boolean hasPending() {
        return pendingCount > 0;
    }

    /**
     * Acts only for guests; a logged-in user returns at once. Reader state, the deleted mark, the
     * record and the files are touched only for a positive id, but deleteBook runs for any id.
     */
    public static void removeBookFromShelf(long bookId) {
        String uid = NovelUtility.getCurrentAccount();
        boolean isLogin = !TextUtils.isEmpty(uid);
        if (isLogin) {
            return;
        }

        Context context = AppContext.getContext();
        if (bookId > 0) {
            String bookIdStr = String.valueOf(bookId);
            ReaderManager.getInstance(context).updateBookState(bookIdStr, 1);
            DbManager.getInstance().markDeleted(true, bookId);
            NovelUtility.deleteBookRecord(bookIdStr);
            NovelFileUtils.deleteBookFiles(bookId);
        }
        DbManager.getInstance().deleteBook(bookId);
    }

    /**
     * Ids that fail to parse become 0 and are still passed to LongListTask, so the array always
     * matches the list size.
     */
    public static void addBooksFromIds(List<String> bookIds) {
        if (bookIds == null || bookIds.isEmpty()) {
            return;
        }

        int size = bookIds.size();
        long[] bookIdArray = new long[size];

        for (int index = 0; index < bookIds.size(); ++index) {
            String itemStr = bookIds.get(index);
            long item = 0;
            try {
                item = Long.parseLong(itemStr);
            } catch (Exception e) {
                NovelLogger.printStackTrace(e);
            }
            bookIdArray[index] = item;
        }

        LongListTask task = new LongListTask(DbManager.getInstance(), bookIdArray);
        DbManager dbManager = DbManager.getInstance();
        // The database is marked dirty before the task runs, as in the empty-shelf branch of
        // ShelfSyncTask.
        dbManager.dirty = true;
        if (bookIdArray.length > 0) {
            dbManager.runTask(task, null);
        }
    }

}
