/*
 * Builds and caches the novel bookshelf as a list of NovelBookShelfItemInfo, merging synced base
 * models, online books and offline download records by gid so each gid keeps one entry. The cached
 * list is rebuilt only when DbManager.needReload is set or the cache is empty. The single lazily
 * created instance holds the shelf list, the last update timestamps, and recommend states backed
 * by the "recommend_state" preferences. Static collections hold book ids, book names and per-gid
 * download speed samples shared across calls. Helpers answer pirated and nameless checks, format
 * speed text, store temporary free times in "temp_free_books", and show toasts only when
 * canShowDialog allows.
 */
package app.novel.shelf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import app.chapter.BaseModel;
import app.chapter.BookRecord;
import app.chapter.OnlineBook;
import app.chapter.WelfareInfo;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.VelroRaUtils;
import app.novel.offline.NovelFileUtils;
import app.novel.offline.NovelUtility;
import app.novel.reader.VipToastView;
import app.novel.task.ShelfSyncUtil;
import app.shelf.DbManager;
import app.shelf.NewTipAlertControl;
import app.shelf.adapter.ShelfDelegateAdapter;
import app.ui.util.ToastUtils;
import runtime.AppContext;
import shelf.BookInfo;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;
import novel.util.ClickThrottle;
import download.BookNameUtils;
import download.DownloadsContract;
import format.SpeedFormatter;
import novel.model.BookItem;
import net.NetworkUtils;
import novel.bridge.NovelEntry;
import novel.bridge.PayCallbackAdapter;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelBaseItem;
import novel.ui.NovelBookShelfItemInfo;
import novel.ui.NovelLogger;
import org.json.JSONException;
import org.json.JSONObject;
import resource.ResourceUtils;
import welberix.ShelfItem;
import util.StringUtils;
import tip.TipAnchor;
import tip.TipWindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NovelBookShelfManager {
    public static final String TAG = "q";
    /**
     * Maps gid to the last updateTime seen, stored as a decimal string; filled by toShelfItem,
     * getOfflineItems and hasStatusChanged, and an entry is consumed by clearSpeedCache.
     */
    public HashMap<Long, String> lastTimestamps;
    public List<NovelBookShelfItemInfo> shelfItems;
    /**
     * getOfflineItems sets this to true when a record is still downloading or being processed;
     * nothing in this class sets it back to false.
     */
    public boolean hasDownloadJobs = false;
    /**
     * Adapter that removeBooks pushes the filtered list into.
     */
    public ShelfDelegateAdapter shelfListener;
    /**
     * Book records from the last getOfflineItems call, replaced on every call; getBookTitle
     * searches this list.
     */
    public ArrayList<BookRecord> offlineBooks;
    public static NovelBookShelfManager sInstance;
    /**
     * Static gid set shared by the pirated and nameless checks; it is created lazily by whichever
     * accessor runs first, so it may still be null when read directly.
     */
    public static Set<Long> bookIds;
    /**
     * Static gid to display name map; putBookName never stores an empty name, so an empty lookup
     * means the book has no known name.
     */
    public static HashMap<Long, String> bookNames;
    public static NovelBaseItem bookStatusListener;
    public WelfareInfo cachedConfig;
    /**
     * Per-gid time in milliseconds of the previous formatDownloadSpeed call.
     */
    public static LongSparseArray<Long> lastSpeedTimes;
    /**
     * Per-gid downloaded byte count seen at the previous formatDownloadSpeed call.
     */
    public static LongSparseArray<Long> lastDownloadedBytes;
    /**
     * Per-gid last speed text that did not contain "0.00", reused when a new sample reads as zero
     * or the status argument is 193.
     */
    public static LongSparseArray<String> lastSpeedTexts;
    /**
     * Created on first use by setPendingRead, which overwrites its id and name on each call.
     */
    public PendingReadInfo pendingRead;
    /**
     * Recommended items split off by the last getSortedItems call.
     */
    public List<NovelBookShelfItemInfo> recommendedItems;
    /**
     * In-memory copy of the "recommend_state" preferences, keyed by the gid as a decimal string;
     * null until first needed, then created lazily.
     */
    public ConcurrentHashMap<String, Boolean> recommendStates = null;

    /**
     * Orders the non-recommended items in getSortedItems.
     */
    public Comparator<ShelfItem> comparator = new BookTimeComparator(this);
    /**
     * Orders the local top books before loadTopBooks hands them on.
     */
    public static Comparator<OnlineBook> shelfComparator = new ReadTimeComparator();

    /**
     * Creates the single instance on the first call, with a second check inside a class lock so
     * two threads starting together build only one. resetInstance clears it, so the next call
     * builds a fresh one with empty instance caches.
     */
    public static NovelBookShelfManager getInstance() {
        if (sInstance == null) {
            synchronized (NovelBookShelfManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelBookShelfManager();
                }
            }
        }
        return sInstance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Puts each item of arrayList into hashMap keyed by gid and returns that same, mutated map. On
     * a duplicate gid the higher readType wins, then the downloadId decides, and the downloadId of
     * the losing entry is paired with the gid for a background cleanup task. Example: kept
     * readType 2 and incoming 1 gives compare 1, so the kept item stays and the incoming
     * downloadId is recorded. Kept 1 and incoming 3 gives -1, so the incoming item replaces it.
     */
    public final HashMap<Long, NovelBookShelfItemInfo> mergeSameBooks(HashMap<Long, NovelBookShelfItemInfo> hashMap, ArrayList<NovelBookShelfItemInfo> arrayList) {
        HashMap<Long, Long> hashMap2 = null;
        for (NovelBookShelfItemInfo novelBookShelfItemInfo : arrayList) {
            if (!hashMap.containsKey(Long.valueOf(novelBookShelfItemInfo.gid))) {
                hashMap.put(Long.valueOf(novelBookShelfItemInfo.gid), novelBookShelfItemInfo);
            } else {
                hashMap2 = new HashMap<>();
                int compare;
                // Starts as the incoming downloadId, the one to clean up if the kept entry
                // survives; it switches to the old entry's downloadId whenever the incoming item
                // replaces it.
                long j = novelBookShelfItemInfo.downloadId;
                int i = hashMap.get(Long.valueOf(novelBookShelfItemInfo.gid)).readType;
                int i2 = novelBookShelfItemInfo.readType;
                // A readType of -1 on either side yields -2, which matches neither branch below.
                // The kept entry then stays, and the incoming downloadId is still queued for
                // cleanup.
                if (!(i == -1 || i2 == -1)) {
                    if (i > i2) {
                        compare = 1;
                    } else {
                        compare = (i < i2) ? -1 : 0;
                    }
                } else {
                    compare = -2;
                }
                if (compare == 0) {
                    int compare2;
                    long downloadId = hashMap.get(Long.valueOf(novelBookShelfItemInfo.gid)).downloadId;
                    j = novelBookShelfItemInfo.downloadId;
                    // compare2 is -1 only when the kept downloadId is not positive and the incoming
                    // one is positive. For example, kept -5 or 0 and incoming 12 swaps the items.
                    if (downloadId <= 0 || j >= 0) {
                        compare2 = (downloadId > 0 || j <= 0) ? 0 : -1;
                    } else {
                        compare2 = 1;
                    }
                    if (compare2 == -1) {
                        j = hashMap.get(Long.valueOf(novelBookShelfItemInfo.gid)).downloadId;
                        hashMap.remove(Long.valueOf(novelBookShelfItemInfo.gid));
                        hashMap.put(Long.valueOf(novelBookShelfItemInfo.gid), novelBookShelfItemInfo);
                    }
                } else if (compare == -1) {
                    j = hashMap.get(Long.valueOf(novelBookShelfItemInfo.gid)).downloadId;
                    hashMap.remove(Long.valueOf(novelBookShelfItemInfo.gid));
                    hashMap.put(Long.valueOf(novelBookShelfItemInfo.gid), novelBookShelfItemInfo);
                }
                hashMap2.put(Long.valueOf(novelBookShelfItemInfo.gid), Long.valueOf(j));
            }
        }
        // Cleanup is scheduled only when a duplicate gid was found, and it runs on a pool under
        // the name delSameGidNovelItems.
        if (!(hashMap2 == null || hashMap2.isEmpty() || !hashMap2.keySet().iterator().hasNext())) {
            NovelStatUtils.executeOnPool(new DownloadCleanupTask(this, hashMap2), "delSameGidNovelItems", 1);
        }
        return hashMap;
    }

    /**
     * Returns the welfare config parsed from the sign-in link JSON held by NovelUtility. Without a
     * network connection the cache is re-read on every call; with a connection an existing
     * cachedConfig is reused. An empty link or malformed JSON prints the stack trace and leaves
     * the result null, and the second block then tries the same parse again.
     */
    public WelfareInfo loadConfig(Context context) {
        if (!NetworkUtils.isConnected()) {
            WelfareInfo welfareInfo = null;
            try {
                String signInLink = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(signInLink)) {
                    welfareInfo = WelfareInfo.fromJson(new JSONObject(signInLink));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.cachedConfig = welfareInfo;
        }
        if (this.cachedConfig == null) {
            WelfareInfo welfareInfo2;
            try {
                String signInLink2 = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(signInLink2)) {
                    welfareInfo2 = WelfareInfo.fromJson(new JSONObject(signInLink2));
                } else {
                    welfareInfo2 = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                welfareInfo2 = null;
            }
            this.cachedConfig = welfareInfo2;
        }
        return this.cachedConfig;
    }

    /**
     * Returns the shared id set, creating it if needed; callers get the live set, so their changes
     * affect every check below.
     */
    public static Set<Long> getBookIds() {
        if (bookIds == null) {
            bookIds = new HashSet<>();
        }
        return bookIds;
    }

    /**
     * Empties the shared set in place, so references obtained earlier from getBookIds see the
     * change.
     */
    public static void clearBookIds() {
        if (bookIds == null) {
            bookIds = new HashSet<>();
        }
        bookIds.clear();
    }

    /**
     * True when any tracked id is negative, or when a tracked id has no known name and
     * AutoBuySettings reports its type as "pirated" or "hijack". Named books are never checked for
     * type, and an absent or empty set gives false.
     */
    public static boolean hasPiratedBook() {
        if (bookIds != null && bookIds.size() > 0) {
            Iterator<Long> it = bookIds.iterator();
            while (it.hasNext()) {
                long longValue = it.next();
                if (longValue < 0) {
                    return true;
                }
                if (TextUtils.isEmpty(getBookName(Long.valueOf(longValue)))) {
                    String string = AutoBuySettings.getBookType("" + longValue);
                    if ("pirated".equals(string) || "hijack".equals(string)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies the same test as hasPiratedBook to the given set instead of the shared bookIds.
     */
    public static boolean hasPiratedId(Set<Long> ids) {
        if (ids != null && ids.size() > 0) {
            for (Long longValue : ids) {
                if (longValue < 0) {
                    return true;
                }
                if (TextUtils.isEmpty(getBookName(longValue))) {
                    String string = AutoBuySettings.getBookType("" + longValue);
                    if ("pirated".equals(string) || "hijack".equals(string)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects tracked ids with no entry in bookNames; returns a new empty set when nothing is
     * tracked.
     */
    public static Set<Long> getNamelessBookIds() {
        Set<Long> hashSet = new HashSet<>();
        if (bookIds == null || bookIds.size() <= 0) {
            return hashSet;
        }
        for (Long longValue : bookIds) {
            if (TextUtils.isEmpty(getBookName(longValue))) {
                hashSet.add(longValue);
            }
        }
        return hashSet;
    }

    /**
     * Returns nameless tracked ids whose type in "novel_book_type_map" is neither "pirated" nor
     * "hijack"; an id missing from that map counts as not pirated. When the map is null or empty,
     * the result is empty even if ids are tracked.
     */
    public static Set<Long> getNamelessNonPiratedIds() {
        Set<Long> hashSet = new HashSet<>();
        Map<String, String> stringMap = AutoBuySettings.getStringMap("novel_book_type_map");
        if (!(stringMap == null || stringMap.isEmpty() || bookIds == null || bookIds.size() <= 0)) {
            for (Long longValue : bookIds) {
                if (TextUtils.isEmpty(getBookName(longValue))) {
                    String str = stringMap.get(String.valueOf(longValue));
                    if (!("pirated".equals(str) || "hijack".equals(str))) {
                        hashSet.add(longValue);
                    }
                }
            }
        }
        return hashSet;
    }

    /**
     * Counts nameless tracked ids that are positive and not marked "pirated" or "hijack", and
     * stops at the second one. Example: ids 5, -3 and 9 are all nameless, 5 maps to another type
     * and 9 is absent from the map. Then 5 counts, -3 is skipped as non-positive and 9 counts, so
     * true is returned. Returns false when the type map is null or empty.
     */
    public static boolean hasMultipleValidBooks() {
        Map<String, String> stringMap = AutoBuySettings.getStringMap("novel_book_type_map");
        if (!(stringMap == null || stringMap.isEmpty() || bookIds == null || bookIds.size() <= 0)) {
            int i = 0;
            for (Long longValue : bookIds) {
                if (TextUtils.isEmpty(getBookName(longValue))) {
                    String str = stringMap.get(String.valueOf(longValue));
                    if (!("pirated".equals(str) || "hijack".equals(str) || longValue <= 0)) {
                        i++;
                        if (i >= 2) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null for an unknown id; the map is created here so lookups work before any
     * putBookName.
     */
    public static String getBookName(Long l) {
        if (bookNames == null) {
            bookNames = new HashMap<>();
        }
        return bookNames.get(l);
    }

    /**
     * Adding an id twice has no effect, since the set ignores duplicates.
     */
    public static void addBookId(long j) {
        if (bookIds == null) {
            bookIds = new HashSet<>();
        }
        bookIds.add(Long.valueOf(j));
    }

    /**
     * Null or empty names are ignored, which keeps any earlier name for the id.
     */
    public static void putBookName(long j, String str) {
        if (!TextUtils.isEmpty(str)) {
            if (bookNames == null) {
                bookNames = new HashMap<>();
            }
            bookNames.put(Long.valueOf(j), str);
        }
    }

    /**
     * Scans offlineBooks as last loaded by getOfflineItems and returns the first matching record's
     * name. Returns null when nothing is loaded or no record has this gid.
     */
    public String getBookTitle(long j) {
        if (this.offlineBooks == null) {
            return null;
        }
        Iterator<BookRecord> it = this.offlineBooks.iterator();
        while (it.hasNext()) {
            BookRecord bookRecord = it.next();
            if (bookRecord.gid == j) {
                return bookRecord.name;
            }
        }
        return null;
    }

    /**
     * Returns the cached list unless a reload is pending or the cache is null or empty. A rebuild
     * merges in the order base models, online books, offline records, dropping models whose
     * syncAction is "del". A later source only displaces an entry when mergeSameBooks prefers it.
     * Items with an empty or "null" title are dropped. The list order follows HashMap iteration
     * and carries no meaning; getSortedItems applies the order.
     */
    public List<NovelBookShelfItemInfo> loadShelfItems(Context context) {
        if (DbManager.getInstance().needReload || this.shelfItems == null || this.shelfItems.size() <= 0) {
            ArrayList arrayList = new ArrayList();
            try {
                HashMap<Long, NovelBookShelfItemInfo> hashMap;
                // getOfflineItems also refreshes offlineBooks and hasDownloadJobs and may update
                // the downloads provider, so these side effects happen on every rebuild.
                ArrayList<NovelBookShelfItemInfo> offlineItems = getOfflineItems(context);
                ArrayList<NovelBookShelfItemInfo> onlineItems = getOnlineItems(context);
                List<BaseModel> queryBaseModels = DbManager.getInstance().queryBaseModels();
                ArrayList<NovelBookShelfItemInfo> arrayList2 = null;
                if (!queryBaseModels.isEmpty()) {
                    arrayList2 = new ArrayList<>();
                    for (BaseModel baseModel : queryBaseModels) {
                        NovelBookShelfItemInfo shelfItem = toShelfItem(baseModel);
                        if (!TextUtils.equals(baseModel.syncAction, "del")) {
                            arrayList2.add(shelfItem);
                        }
                    }
                }
                HashMap<Long, NovelBookShelfItemInfo> hashMap2 = new HashMap<>();
                if (arrayList2 != null && arrayList2.size() > 0) {
                    hashMap2 = mergeSameBooks(hashMap2, arrayList2);
                }
                if (onlineItems.size() > 0) {
                    hashMap2 = mergeSameBooks(hashMap2, onlineItems);
                }
                if (offlineItems.size() > 0) {
                    hashMap = mergeSameBooks(hashMap2, offlineItems);
                } else {
                    hashMap = hashMap2;
                }
                Iterator<Map.Entry<Long, NovelBookShelfItemInfo>> it2 = hashMap.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry<Long, NovelBookShelfItemInfo> entry = it2.next();
                    NovelBookShelfItemInfo novelBookShelfItemInfo = entry.getValue();
                    if (!(novelBookShelfItemInfo == null || isInvalidItem(novelBookShelfItemInfo))) {
                        arrayList.add(entry.getValue());
                    }
                }
            } catch (Throwable th) {
                // A failure leaves only the items added before it, yet the list is still cached
                // and needReload cleared. An empty result is rebuilt on the next call, but a
                // partial one is kept until needReload is set again.
                th.printStackTrace();
            }
            this.shelfItems = arrayList;
            DbManager.getInstance().needReload = false;
        }
        return this.shelfItems;
    }

    /**
     * Converts a synced base model into a shelf item. The file name is the formatted book name
     * plus ".txt", the new flag is shouldShowNew equal to 1, and the downloaded flag is downloadId
     * above 0. A non-zero updateTime is recorded in lastTimestamps, so a later hasStatusChanged
     * with the same value returns false.
     */
    public NovelBookShelfItemInfo toShelfItem(BaseModel baseModel) {
        if (baseModel.updateTime != 0) {
            if (this.lastTimestamps == null) {
                this.lastTimestamps = new HashMap<>();
            }
            this.lastTimestamps.put(Long.valueOf(baseModel.gid), StringUtils.appendLong(new StringBuilder(), baseModel.updateTime, ""));
        }
        String str = baseModel.latestChapter;
        int i = baseModel.shouldShowNew;
        NovelBookShelfItemInfo novelBookShelfItemInfo = new NovelBookShelfItemInfo(baseModel.url, BookNameUtils.formatBookName(baseModel.name) + ".txt", str, null, null, 1 == i, baseModel.gid, baseModel.downloadId, baseModel.totalBytes, 0, baseModel.downloadId > 0, -1, baseModel.sourceType, baseModel.readTime);
        novelBookShelfItemInfo.title = baseModel.name;
        OnlineBook onlineBook = (OnlineBook) baseModel;
        novelBookShelfItemInfo.extra = baseModel.extraInfo;
        return novelBookShelfItemInfo;
    }

    /**
     * Converts an online book into a shelf item, or returns null for a null book. The map is the
     * book type map from getOnlineItems; when it is null, the type is looked up per book through
     * AutoBuySettings.
     */
    public NovelBookShelfItemInfo toOnlineShelfItem(OnlineBook onlineBook, Map<String, String> map) {
        Context appContext = AppContext.getAppContext();
        String str3 = null;
        if (onlineBook == null) {
            return null;
        }
        int i3 = onlineBook.updateType;
        float f = onlineBook.curScore;
        long j4 = onlineBook.updateTime;
        // Stores the current updateTime in lastTimestamps for this gid.
        hasStatusChanged(onlineBook);
        // updateTime is in seconds, so it is scaled to milliseconds before the elapsed time is
        // formatted. For example, an updateTime one hour before now gives an elapsed 3,600,000 ms.
        if (1 == i3) {
            str3 = ClickThrottle.formatRelativeTime(appContext, System.currentTimeMillis() - (onlineBook.updateTime * 1000L));
        }
        boolean empty = TextUtils.isEmpty(str3);
        String str = "";
        // Books typed "pirated" also get the relative time when updateType 1 did not already set
        // it and updateType is not 3.
        if (empty && "pirated".equals(map == null ? AutoBuySettings.getBookType("" + onlineBook.gid) : map.get(String.valueOf(onlineBook.gid))) && 3 != i3) {
            str3 = ClickThrottle.formatRelativeTime(appContext, System.currentTimeMillis() - (onlineBook.updateTime * 1000L));
        }
        String str2 = "";
        String str4;
        // The status and last_chapter_index values come from the extraInfo JSON. Malformed JSON
        // fails in the constructor before any value is read, which leaves both empty.
        try {
            String str5 = onlineBook.extraInfo;
            if (!TextUtils.isEmpty(str5)) {
                JSONObject jSONObject = new JSONObject(str5);
                str = jSONObject.optString("status");
                str2 = jSONObject.optString("chapter_count");
                str4 = jSONObject.optString("last_chapter_index");
            } else {
                str4 = "";
                str2 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            str4 = "";
        }
        long j5 = onlineBook.downloadId;
        return new NovelBookShelfItemInfo(onlineBook.url, BookNameUtils.formatBookName(onlineBook.name), onlineBook.latestChapter, str3, null, onlineBook.shouldShowNew == 1, onlineBook.gid, j5, onlineBook.totalBytes, 0, j5 > 0, -1, onlineBook.sourceType, onlineBook.readTime, onlineBook.extraInfo, onlineBook.coverUrl, onlineBook.currentCid, onlineBook.readTime, onlineBook.contentType, f, j4, onlineBook.currentCid, onlineBook.currentChapter, str, onlineBook.author, str4, onlineBook.extraInfo);
    }

    /**
     * Items whose title is empty or the literal text "null" count as broken and are left off the
     * shelf.
     */
    public final boolean isInvalidItem(NovelBookShelfItemInfo novelBookShelfItemInfo) {
        return TextUtils.isEmpty(novelBookShelfItemInfo.itemTitle) || novelBookShelfItemInfo.itemTitle.equals("null");
    }

    /**
     * Reloads offlineBooks from the database and turns each record into a shelf item. The item's
     * label, speed text and state value depend on the record's status code. Any status other than
     * 200, or 200 while segment processing is recent, sets hasDownloadJobs. An empty table returns
     * an empty list.
     */
    public final ArrayList<NovelBookShelfItemInfo> getOfflineItems(Context context) {
        int i;
        NovelFileUtils.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");
        this.offlineBooks = DbManager.getInstance().queryBookRecords();
        ArrayList<NovelBookShelfItemInfo> arrayList = new ArrayList<>();
        if (this.offlineBooks.size() == 0) {
            return arrayList;
        }
        Iterator<BookRecord> it = this.offlineBooks.iterator();
        while (it.hasNext()) {
            BookRecord bookRecord = it.next();
            String str = bookRecord.url;
            String formatBookName = BookNameUtils.formatBookName(bookRecord.name);
            long j = bookRecord.gid;
            long j2 = bookRecord.downloadId;
            long j3 = bookRecord.totalBytes;
            int i2 = bookRecord.sourceType;
            long j4 = bookRecord.updateTime;
            // Progress starts as the formatted zero and is computed only when totalBytes is
            // non-zero, which avoids dividing by zero. If the formatted text does not parse as an
            // integer, progress falls back to 0.
            String formatPercent = ClickThrottle.formatPercent(0.0d);
            long j5 = bookRecord.readTime;
            if (bookRecord.totalBytes != 0) {
                formatPercent = ClickThrottle.formatPercent(((double) bookRecord.downloadedBytes) / ((double) bookRecord.totalBytes));
            }
            try {
                i = Integer.parseInt(formatPercent);
            } catch (NumberFormatException e) {
                if (AppContext.DEBUG) {
                    e.printStackTrace();
                }
                i = 0;
            }
            // Same timestamp bookkeeping as toShelfItem, so offline records also count as already
            // seen in hasStatusChanged.
            if (bookRecord.updateTime != 0) {
                if (this.lastTimestamps == null) {
                    this.lastTimestamps = new HashMap<>();
                }
                this.lastTimestamps.put(Long.valueOf(j), StringUtils.appendLong(new StringBuilder(), bookRecord.updateTime, ""));
            }
            NovelFileUtils.logDebug("NovelBookShelfTab", "getOfflineDatasFromDb", StringUtils.newBuilder("book ").append(bookRecord.name).append(" status ").append(bookRecord.status).append("seg status ").append(bookRecord.segmentStatus).append(" mHasDownloadJobs ").append(this.hasDownloadJobs).toString());
            NovelBookShelfItemInfo novelBookShelfItemInfo;
            switch (bookRecord.status) {
                // Statuses 190 and 192 use state value 1 and pass 192 to formatDownloadSpeed, so a
                // fresh speed sample is shown. 190 is labelled with the relative time, and 192
                // with the integer progress followed by the percent string.
                case 190:
                    this.hasDownloadJobs = true;
                    novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, null, ClickThrottle.formatRelativeTime(context, j4), formatDownloadSpeed(bookRecord.gid, bookRecord.downloadedBytes, 192), false, j, j2, j3, 1, false, i, i2, j5);
                    novelBookShelfItemInfo.downloading = true;
                    break;
                case 192:
                    this.hasDownloadJobs = true;
                    novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, null, i + context.getResources().getString(R.string.novel_percent), formatDownloadSpeed(bookRecord.gid, bookRecord.downloadedBytes, 192), false, j, j2, j3, 1, false, i, i2, j5);
                    novelBookShelfItemInfo.downloading = true;
                    break;
                // Statuses 193 to 196 use state value 2 and pass 193 to formatDownloadSpeed. That
                // call returns the last non-zero speed kept for the gid instead of a new sample.
                case 193:
                    this.hasDownloadJobs = true;
                    novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, null, ClickThrottle.formatRelativeTime(context, j4 * 1000), formatDownloadSpeed(bookRecord.gid, bookRecord.downloadedBytes, 193), false, j, j2, j3, 2, false, i, i2, j5);
                    novelBookShelfItemInfo.downloading = true;
                    break;
                case 194:
                case 195:
                case 196:
                    this.hasDownloadJobs = true;
                    novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, null, ClickThrottle.formatRelativeTime(context, j4 * 1000), formatDownloadSpeed(bookRecord.gid, bookRecord.downloadedBytes, 193), false, j, j2, j3, 2, false, i, i2, j5);
                    novelBookShelfItemInfo.downloading = true;
                    break;
                case 200:
                    boolean segmentInterrupt = false;
                    // Segment status 1, 2 or 3 counts as processing only for 15000 ms after
                    // segmentTime. Inside that window the item shows the processing label, is not
                    // downloading, and the break leaves the switch. Example: a segmentTime 20
                    // seconds ago gives 20000 ms, past the window, so segmentInterrupt is set and
                    // the record is built as completed.
                    if (bookRecord.segmentStatus == 3 || bookRecord.segmentStatus == 1 || bookRecord.segmentStatus == 2) {
                        if (System.currentTimeMillis() - bookRecord.segmentTime < 15000) {
                            this.hasDownloadJobs = true;
                            novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, null, context.getResources().getString(R.string.novel_processing), null, false, j, j2, j3, 0, false, i, i2, j5);
                            novelBookShelfItemInfo.downloading = false;
                            break;
                        }
                        NovelFileUtils.logDebug("NovelBookShelfTab", "", "segmentInterrupt " + true);
                        segmentInterrupt = true;
                    }
                    String latestChapter = bookRecord.latestChapter;
                    if (latestChapter == null) {
                        // Completed records without a latest chapter show the no-data string
                        // instead.
                        latestChapter = ResourceUtils.getString(R.string.novel_have_no_data);
                    }
                    novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, latestChapter, ClickThrottle.formatRelativeTime(context, j4 * 1000), null, 1 == bookRecord.shouldShowNew, j, j2, j3, 0, j2 >= 0, -1, i2, j5);
                    if (segmentInterrupt) {
                        // Persist segment status 4 for the interrupted download in the downloads provider
                        DbManager dbManager = DbManager.getInstance();
                        long downloadId = novelBookShelfItemInfo.downloadId;
                        // needReload is set so the next loadShelfItems rebuilds and reads the new
                        // segment status.
                        dbManager.needReload = true;
                        NovelFileUtils.logDebug("SearchboxDownloadManager", "setSegmentStatus", StringUtils.newBuilder("setSegmentStatus time ").append(System.currentTimeMillis()).append(" thread ").append(Thread.currentThread().getId()).append(" , downloadid ").append(downloadId).append(" status ").append(4).toString());
                        ContentValues values = new ContentValues();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("segment_status", 4);
                            object.put("status_timestamp", System.currentTimeMillis());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The whole extra_info column is replaced by a JSON object holding only
                        // segment_status and status_timestamp.
                        values.put("extra_info", object.toString());
                        // Targets the downloads row whose _id equals this item's downloadId.
                        AppContext.getAppContext().getContentResolver().update(DownloadsContract.CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(downloadId)});
                    }
                    break;
                // Any other status uses state value 3 with progress -1, and passes 193 so the last
                // kept speed is shown.
                default:
                    this.hasDownloadJobs = true;
                    novelBookShelfItemInfo = new NovelBookShelfItemInfo(str, formatBookName, null, ClickThrottle.formatRelativeTime(context, (long) j4), formatDownloadSpeed(bookRecord.gid, bookRecord.downloadedBytes, 193), false, j, j2, j3, 3, false, -1, i2, j5);
                    novelBookShelfItemInfo.downloading = true;
                    break;
            }
            novelBookShelfItemInfo.extra = bookRecord.extraInfo;
            // Records with a gid of 0 or less are left out of the list, even though they stay in
            // offlineBooks and their side effects above have already run.
            if (novelBookShelfItemInfo.gid > 0) {
                arrayList.add(novelBookShelfItemInfo);
            }
        }
        return arrayList;
    }

    /**
     * Uses the same test as the reload check in loadShelfItems, so it also returns true when items
     * are cached but a reload is pending.
     */
    public boolean isEmptyShelf() {
        return DbManager.getInstance().needReload || this.shelfItems == null || this.shelfItems.size() <= 0;
    }

    /**
     * Shows the text as a tip only when canShowDialog allows and the text is not empty; the
     * manager is passed in because the method is static.
     */
    public static void showTipDialog(NovelBookShelfManager manager, Context context, String str, boolean z) {
        if (manager.canShowDialog(z) && !TextUtils.isEmpty(str)) {
            ToastUtils.createTip(context, str).show(false);
        }
    }

    /**
     * Sets the text on the shared VipToastView and anchors a tip to its view, offset by the
     * novel_dimens_135dp dimension. Nothing is shown when the flag check fails, the view is
     * missing, or the new ToastUtils has no toast.
     */
    public final void showProgressTip(Context context, String str, boolean z) {
        if (canShowDialog(z)) {
            View view = VipToastView.getInstance().view;
            if (view != null) {
                TextView textView = VipToastView.getInstance().toastText;
                if (textView != null) {
                    textView.setText(str);
                }
                ToastUtils toastUtils = new ToastUtils(context);
                int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_135dp);
                if (toastUtils.toast != null) {
                    TipWindowHelper.prepare();
                    TipAnchor.refresh();
                    TipWindowHelper.show(toastUtils.toast, view, dimensionPixelOffset);
                }
            }
        }
    }

    /**
     * Counts distinct gids from local book records and pending ids, then subtracts those marked
     * recommended; non-positive gids are counted but never subtracted. Example, with
     * recommendStates already created: gids 3, 7 and -1 with only 7 recommended give 3 minus 1, so
     * 2. A state comes from recommendStates first, then from the preferences snapshot, and each
     * result is cached.
     */
    public int countNewBooks() {
        boolean z;
        ArrayList queryBookRecords = DbManager.getInstance().queryBookRecords();
        Set<Long> queryPendingIds = DbManager.getInstance().queryPendingIds();
        Set<Long> hashSet = new HashSet<>();
        Iterator it = queryBookRecords.iterator();
        while (it.hasNext()) {
            BookRecord bookRecord = (BookRecord) it.next();
            if (bookRecord != null) {
                hashSet.add(Long.valueOf(bookRecord.gid));
            }
        }
        hashSet.addAll(queryPendingIds);
        int size = hashSet.size();
        // Reads all preferences once, so the loop does not query preferences per gid.
        Map<String, ?> all = ResourceUtils.getPrefs(AppContext.getAppContext(), "recommend_state").getAll();
        for (Long longValue : hashSet) {
            long j = longValue.longValue();
            if (j > 0) {
                if (this.recommendStates == null) {
                    this.recommendStates = new ConcurrentHashMap<>();
                    return hashSet.size();
                }
                Boolean bool = this.recommendStates.get("" + j);
                if (bool != null) {
                    z = bool.booleanValue();
                } else {
                    z = false;
                    Object obj = all.get(String.valueOf(j));
                    if (obj != null) {
                        try {
                            // Boolean.parseBoolean returns true only for the text "true" in any
                            // letter case, so any other stored value counts as not recommended.
                            z = Boolean.parseBoolean(String.valueOf(obj));
                        } catch (Exception e) {
                            NovelLogger.logException(e);
                        }
                    }
                    this.recommendStates.put("" + j, Boolean.valueOf(z));
                }
                if (z) {
                    size--;
                }
            }
        }
        return size;
    }

    /**
     * Converts online books into shelf items. When the online book map from DbManager is
     * non-empty, books whose gid appears in it are skipped; when it is empty, every book is
     * converted. The type map is read once and passed down, so toOnlineShelfItem only looks up
     * each book separately when the map is null.
     */
    public final ArrayList<NovelBookShelfItemInfo> getOnlineItems(Context context) {
        ArrayList<OnlineBook> queryOnlineBooks = DbManager.getInstance().queryOnlineBooks();
        LongSparseArray<OnlineBook> queryOnlineBookMap = DbManager.getInstance().queryOnlineBookMap();
        ArrayList<NovelBookShelfItemInfo> arrayList = new ArrayList<>();
        Map<String, String> stringMap = AutoBuySettings.getStringMap("novel_book_type_map");
        Iterator<OnlineBook> it;
        OnlineBook onlineBook;
        if (queryOnlineBookMap.size() > 0) {
            it = queryOnlineBooks.iterator();
            while (it.hasNext()) {
                onlineBook = it.next();
                if (queryOnlineBookMap.get(onlineBook.gid) == null) {
                    NovelBookShelfItemInfo toOnlineShelfItem = toOnlineShelfItem(onlineBook, stringMap);
                    if (toOnlineShelfItem != null) {
                        arrayList.add(toOnlineShelfItem);
                    }
                }
            }
        } else {
            it = queryOnlineBooks.iterator();
            while (it.hasNext()) {
                NovelBookShelfItemInfo toOnlineShelfItem2 = toOnlineShelfItem(it.next(), stringMap);
                if (toOnlineShelfItem2 != null) {
                    arrayList.add(toOnlineShelfItem2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Non-positive ids are never recommended. Otherwise the cached state is used, falling back to
     * the "recommend_state" preference with default false. The result is cached, so later calls
     * skip preferences.
     */
    public boolean isRecommended(long j) {
        if (j <= 0) {
            return false;
        }
        if (this.recommendStates == null) {
            this.recommendStates = new ConcurrentHashMap<>();
        }
        Boolean bool = this.recommendStates.get("" + j);
        if (bool != null) {
            return bool;
        }
        boolean z = ResourceUtils.getPrefs(AppContext.getAppContext(), "recommend_state").getBoolean("" + j, false);
        this.recommendStates.put(StringUtils.longToString(j, ""), Boolean.valueOf(z));
        return z;
    }

    /**
     * Returns the download speed text for a gid from the change in downloaded bytes since the
     * previous call for that gid. The first call, or two calls in the same millisecond, returns
     * "0.00B/S". Example: 5120 more bytes after 500 ms gives 5120 * 1000 / 500 = 10240 bytes per
     * second, formatted by SpeedFormatter with "/S" appended. When the text contains "0.00" or i
     * is 193, the last non-zero text is returned if one is kept.
     */
    public String formatDownloadSpeed(long j, long j2, int i) {
        long j3 = 0;
        String str = "0.00B/S";
        if (lastSpeedTimes == null) {
            lastSpeedTimes = new LongSparseArray<>();
        }
        // Both the time sample and the byte sample are replaced on every call, so each result
        // covers only the interval since the previous call for that gid.
        Long l = lastSpeedTimes.get(j);
        if (l != null) {
            long currentTimeMillis = System.currentTimeMillis();
            j3 = currentTimeMillis - l.longValue();
            lastSpeedTimes.put(j, Long.valueOf(currentTimeMillis));
        } else {
            lastSpeedTimes.put(j, Long.valueOf(System.currentTimeMillis()));
        }
        if (lastDownloadedBytes == null) {
            lastDownloadedBytes = new LongSparseArray<>();
        }
        Long l2 = lastDownloadedBytes.get(j);
        long j4 = -1;
        if (l2 != null) {
            j4 = j2 - l2.longValue();
            lastDownloadedBytes.put(j, Long.valueOf(j2));
        } else {
            lastDownloadedBytes.put(j, Long.valueOf(j2));
        }
        if (j3 != 0) {
            // bytes per second from bytes per elapsed milliseconds
            j3 = (j4 * 1000) / j3;
            String text = new SpeedFormatter(j3).text;
            if (text == null) {
                return "0.00B/S";
            }
            if (lastSpeedTexts == null) {
                lastSpeedTexts = new LongSparseArray<>();
            }
            if (text.contains("0.00") || i == 193) {
                String str2 = lastSpeedTexts.get(j);
                if (str2 != null && !str2.contains("0.00")) {
                    str = lastSpeedTexts.get(j);
                }
            } else {
                str = StringUtils.concat(text, "/S");
                // Only non-zero speeds are cached, which lets later zero samples or status 193
                // calls keep showing the last real speed.
                lastSpeedTexts.put(j, text + "/S");
            }
        }
        return str;
    }

    public void onBookChanged(Context context, BookFreeInfo bookFreeInfo, long j) {
    }

    /**
     * Returns true only when a different non-empty timestamp was already stored for the gid, and
     * then stores the new one. The first sighting of a gid stores the timestamp and returns false;
     * a null model or zero updateTime returns false without storing. Example: stored "100" and
     * updateTime 120 returns true and stores "120".
     */
    public boolean hasStatusChanged(BaseModel baseModel) {
        if (baseModel == null) {
            return false;
        }
        if (baseModel.updateTime == 0) {
            return false;
        }
        if (this.lastTimestamps == null) {
            this.lastTimestamps = new HashMap<>();
        }
        String str = this.lastTimestamps.get(Long.valueOf(baseModel.gid));
        String appendLong = StringUtils.appendLong(new StringBuilder(), baseModel.updateTime, "");
        if (TextUtils.isEmpty(str)) {
            this.lastTimestamps.put(Long.valueOf(baseModel.gid), appendLong);
            return false;
        } else if (str.equals(appendLong)) {
            return false;
        } else {
            this.lastTimestamps.put(Long.valueOf(baseModel.gid), appendLong);
            return true;
        }
    }

    /**
     * Looks up the book by the id parsed from the string and returns its url field, or null when
     * no record is found.
     */
    public String getBookTitleById(String str) {
        BookInfo findBookInfo = DbManager.getInstance().findBookInfo(NovelUtility.parseLongOrDefault(str), false);
        return findBookInfo != null ? findBookInfo.url : null;
    }

    /**
     * Returns the size of the cached list without triggering a load; it is 0 before the first
     * load.
     */
    public int getItemCount() {
        if (this.shelfItems == null) {
            return 0;
        }
        return this.shelfItems.size();
    }

    /**
     * Delivers up to i top books. When the database has any, they are sorted with shelfComparator
     * and handed to convertAndCallback. Otherwise a server sync starts with two
     * RechargeSuccessCallback instances built from the same context, callback and limit.
     */
    public static void loadTopBooks(Context context, RechargeErrorCallback rechargeErrorCallback, int i) {
        ArrayList queryTopBooks = DbManager.getInstance().queryTopBooks(i);
        if (queryTopBooks.size() > 0) {
            Collections.sort(queryTopBooks, shelfComparator);
            convertAndCallback(queryTopBooks, rechargeErrorCallback, i);
            return;
        }
        RechargeSuccessCallback newListCallback = new RechargeSuccessCallback(context, rechargeErrorCallback, i);
        RechargeSuccessCallback rechargeSuccessCallback = new RechargeSuccessCallback(context, rechargeErrorCallback, i);
        ShelfSyncUtil.syncWithServer(context, newListCallback, rechargeSuccessCallback, true, false, "");
    }

    /**
     * Converts up to i books into BookItems and posts them through NovelEntry to the callback held
     * by the adapter. Null entries are skipped, so fewer than i items may be posted, and an empty
     * or null list posts null. Elements must be OnlineBook and the callback must be a
     * PayCallbackAdapter, otherwise the casts throw ClassCastException.
     */
    public static void convertAndCallback(List list, RechargeErrorCallback rechargeErrorCallback, int i) {
        OnlineBook onlineBook;
        ArrayList<BookItem> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>(i);
            int min = Math.min(list.size(), i);
            for (int i2 = 0; i2 < min; i2++) {
                onlineBook = (OnlineBook) list.get(i2);
                BookItem bookItem = new BookItem();
                if (onlineBook != null) {
                    bookItem.setName(onlineBook.name);
                    bookItem.setUrl(onlineBook.url);
                    bookItem.setAuthor(onlineBook.author);
                    bookItem.setScore(onlineBook.curScore);
                    bookItem.setBookType(onlineBook.bookType);
                    bookItem.setCurrentChapter(onlineBook.currentChapter);
                    bookItem.setBookId(onlineBook.gid);
                    arrayList.add(bookItem);
                }
            }
        }
        if (rechargeErrorCallback != null) {
            NovelEntry.postResult(arrayList, ((PayCallbackAdapter) rechargeErrorCallback).callback);
        }
    }

    /**
     * Stores the ids in static fields of VelroRaUtils, so every caller shares them until they are
     * overwritten.
     */
    public void setStatTags(String str, String str2) {
        VelroRaUtils.pendingGid = str;
        VelroRaUtils.pendingCid = str2;
    }

    public static void setPendingRead(NovelBookShelfManager novelBookShelfManager, long j, String str) {
        if (novelBookShelfManager.pendingRead == null) {
            novelBookShelfManager.pendingRead = new PendingReadInfo();
        }
        PendingReadInfo pendingReadInfo = novelBookShelfManager.pendingRead;
        pendingReadInfo.bookId = j;
        pendingReadInfo.name = str;
    }

    public static void showTempFreeDialog(NovelBookShelfManager n, Context context, long j, boolean z) {
        n.showTempFreeToast(context, j, z);
    }

    /**
     * Builds the remaining free time text from the temp free prefix and the book id, and shows it
     * only when canShowDialog allows and the text is not empty.
     */
    public final void showTempFreeToast(Context context, long bookId, boolean z) {
        if (canShowDialog(z)) {
            String formatRemainTime = NovelUtility.formatRemainTime(AppContext.getAppContext().getResources().getString(R.string.novel_temp_free_prefix), bookId);
            if (!TextUtils.isEmpty(formatRemainTime)) {
                ToastUtils.createTip(context, formatRemainTime).show(false);
            }
        }
    }

    /**
     * True only when j is below 82800000 and reader_login_guide_time has never been written, since
     * -1 is the default for a missing key.
     */
    public boolean isLoginGuideNeeded(long j) {
        return j < 82800000 && AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getLong("reader_login_guide_time", -1) == -1;
    }

    /**
     * The request carries the id as a decimal string, and its FreeEndTimeFetchCallback receives
     * this manager, the action and the id.
     */
    public void requestBookInfo(long j, ReaderAction readerAction) {
        BookFreeRequest bookFreeRequest = new BookFreeRequest(StringUtils.longToString(j, ""));
        bookFreeRequest.callback = new FreeEndTimeFetchCallback(this, readerAction, j);
        bookFreeRequest.execute();
    }

    /**
     * Returns -1 for non-positive ids and 0 when no time is stored, so callers can tell an invalid
     * id from a missing entry.
     */
    public long getTempFreeTime(long j) {
        if (j <= 0) {
            return -1;
        }
        return ResourceUtils.getPrefs(AppContext.getAppContext(), "temp_free_books").getLong(StringUtils.longToString(j, ""), 0);
    }

    /**
     * Records now as the time the book was last read, on opening and on leaving the reader, so the
     * shelf lists it first.
     */
    public void reportReadRecord(Context context, long gid, boolean entering) {
        // Non-positive ids are ignored.
        if (gid > 0) {
            DbManager.getInstance().updateEnterTime(System.currentTimeMillis(), gid);
        }
    }

    /**
     * Writes the preference and updates recommendStates, so later isRecommended calls return the
     * new state without reading preferences. Non-positive ids are ignored.
     */
    public void saveRecommendState(long j, boolean z) {
        if (j > 0) {
            SharedPreferences.Editor edit = ResourceUtils.getPrefs(AppContext.getAppContext(), "recommend_state").edit();
            edit.putBoolean("" + j, z);
            if (this.recommendStates == null) {
                this.recommendStates = new ConcurrentHashMap<>();
            }
            this.recommendStates.put(StringUtils.longToString(j, ""), Boolean.valueOf(z));
            edit.apply();
        }
    }

    /**
     * Drops the singleton so the next getInstance builds a manager with empty instance caches;
     * static caches such as bookIds and bookNames are kept.
     */
    public void resetInstance() {
        sInstance = null;
    }

    /**
     * Removes the given gids from the cached list and hands the result to the adapter in edit
     * mode. When the list is null or empty, nothing changes and the adapter is not updated.
     */
    public void removeBooks(Set<Long> set) {
        List<NovelBookShelfItemInfo> arrayList = new ArrayList<>();
        if (this.shelfItems != null) {
            if (this.shelfItems.size() != 0) {
                for (NovelBookShelfItemInfo novelBookShelfItemInfo : this.shelfItems) {
                    if (!set.contains(Long.valueOf(novelBookShelfItemInfo.gid))) {
                        arrayList.add(novelBookShelfItemInfo);
                    }
                }
                this.shelfItems = arrayList;
                if (this.shelfListener != null) {
                    this.shelfListener.setItems(arrayList);
                    this.shelfListener.setEditMode(true);
                }
            }
        }
    }

    /**
     * Reloads if needed, then returns the non-recommended items sorted by comparator, followed by
     * the recommended items in their cached order. The recommended part is also kept in
     * recommendedItems, and each lookup here fills recommendStates.
     */
    public List<NovelBookShelfItemInfo> getSortedItems(Context context) {
        loadShelfItems(context);
        List<NovelBookShelfItemInfo> arrayList = new ArrayList<>();
        List arrayList2 = new ArrayList();
        for (NovelBookShelfItemInfo novelBookShelfItemInfo : this.shelfItems) {
            if (isRecommended(novelBookShelfItemInfo.gid)) {
                arrayList.add(novelBookShelfItemInfo);
            } else {
                arrayList2.add(novelBookShelfItemInfo);
            }
        }
        Collections.sort(arrayList2, this.comparator);
        arrayList2.addAll(arrayList);
        this.recommendedItems = arrayList;
        return arrayList2;
    }

    /**
     * Any exception from building or starting the request is logged under TAG instead of being
     * thrown.
     */
    public void fetchBookAndShow(Context context, long j, boolean z) {
        try {
            requestBookInfo(j, new BookFreeCallback(this, j, context, z));
        } catch (Exception e) {
            NovelLogger.logError(TAG, e.getMessage());
        }
    }

    /**
     * Stores j2 under the decimal gid in "temp_free_books", the key getTempFreeTime reads;
     * non-positive ids are ignored.
     */
    public void saveTempFreeTime(long j, long j2) {
        if (j > 0) {
            SharedPreferences.Editor edit = ResourceUtils.getPrefs(AppContext.getAppContext(), "temp_free_books").edit();
            edit.putLong(StringUtils.longToString(j, ""), j2);
            edit.apply();
        }
    }

    /**
     * Writes all entries with one editor and a single apply; null or empty input does nothing.
     */
    public void saveTempFreeTimes(LongSparseArray<Long> longSparseArray) {
        if (longSparseArray != null && longSparseArray.size() > 0) {
            SharedPreferences.Editor edit = ResourceUtils.getPrefs(AppContext.getAppContext(), "temp_free_books").edit();
            for (int i = 0; i < longSparseArray.size(); i++) {
                long keyAt = longSparseArray.keyAt(i);
                Long l = longSparseArray.get(keyAt);
                edit.putLong(String.valueOf(keyAt), l);
            }
            edit.apply();
        }
    }

    public static void showProgressDialog(NovelBookShelfManager n, Context context, String msg, boolean z) {
        n.showProgressTip(context, msg, z);
    }

    /**
     * Requires both the caller's flag and the reader callback's isNewReaderSession flag; every
     * toast and tip path in this class goes through this check.
     */
    public final boolean canShowDialog(boolean z) {
        if (!z) {
            return false;
        }
        return NovelCoreReaderManagerCallbackImpl.isNewReaderSession;
    }

    /**
     * Works on lastTimestamps, not on the speed samples. When a timestamp is stored for the gid,
     * it adds a tip alert keyed by the gid and that timestamp, then forgets the timestamp. The
     * next hasStatusChanged for that gid then counts as a first sighting.
     */
    public void clearSpeedCache(Context context, long j) {
        if (this.lastTimestamps != null && this.lastTimestamps.size() > 0 && this.lastTimestamps.containsKey(Long.valueOf(j))) {
            NewTipAlertControl.getInstance().addTipAlert(AutoBuySettings.buildPrefKey(StringUtils.longToString(j, ""), this.lastTimestamps.get(Long.valueOf(j))));
            this.lastTimestamps.remove(Long.valueOf(j));
        }
    }
}
