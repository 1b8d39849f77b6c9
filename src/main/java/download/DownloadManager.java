package download;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.book.BookInfo;
import app.book.ChapterItem;
import app.novel.model.BookCache;
import app.novel.offline.NovelFileUtils;
import app.novel.offline.NovelUtility;

/**
 * Offline download state shared by the download list, the download receiver and the reader:
 * the chapters chosen for download, which chapters may be taken offline, the books being
 * downloaded and where their chapter files lie.
 *
 * A chapter's offlineType says whether it may be taken offline: 1 free, 2 VIP only, 3 to be paid,
 * 4 bought and 10 only with the whole book can be downloaded; 5 to 9 (free period, discount
 * pack, removed, new user, not offline) cannot.
 */
public class DownloadManager {
    public static final int OFFLINE_FREE = 1;
    public static final int OFFLINE_VIP = 2;
    public static final int OFFLINE_PAY = 3;
    public static final int OFFLINE_BOUGHT = 4;
    public static final int OFFLINE_WHOLE_BOOK = 10;

    /** Book whose chapters the download list is downloading, and book the background download runs for. */
    public static String currentBookId = "";
    public static String downloadingGid = "";
    /** The download start waiting for the list screen's confirmation. */
    public static Runnable pendingTask;
    /** The download list that follows the selection. */
    public static Object listener;
    public static boolean downloading;

    public static ArrayList<ChapterItem> selectedChapters = new ArrayList<>();
    public static ArrayList<ChapterItem> pendingChapters = new ArrayList<>();
    public static ArrayList<ChapterItem> pendingVipChapters = new ArrayList<>();
    public static ArrayList<ChapterItem> mUnderLine = new ArrayList<>();
    /** Selections kept per book id while the list is away. */
    public static HashMap<String, ArrayList<ChapterItem>> pendingSelections = new HashMap<>();
    /** Selected chapters by uniqueId. */
    public static HashMap<String, ChapterItem> chapterMap = new HashMap<>();
    /** Chapter key to restricted (public_status 3) state, as the content request reports it. */
    public static HashMap<String, Boolean> cidStateMap = new HashMap<>();
    /** Catalog batches of the download list by batch key. */
    public static Map<String, BookCache> bookCaches = new ConcurrentHashMap<>();
    /** Batch keys whose chapters start selected. */
    public static Set<String> defaultSelectedBatches = Collections.synchronizedSet(new HashSet<String>());
    /** Books sold only as a whole, filled from the book's catalog. */
    public static Set<String> wholeBuyBooks = Collections.synchronizedSet(new HashSet<String>());
    /** Book id to VIP state, as the book's free/VIP request reported it. */
    public static Map<String, Boolean> vipStates = new ConcurrentHashMap<>();
    /** Books with an offline download, by gid. */
    public static ArrayList<Download> downloads = new ArrayList<>();

    /**
     * One book's offline download.
     */
    public static class Download {
        public final String gid;
        public int status;

        public Download(String gid) {
            this.gid = gid;
        }
    }

    /**
     * A chapter is downloaded now when it is free or bought, or VIP-only for a VIP user; a chapter
     * still to be paid (alone or with the whole book) needs its purchase first.
     */
    public static boolean isEntitled(String bookId, ChapterItem item) {
        if (item == null) {
            return false;
        }
        switch (item.offlineType) {
            case OFFLINE_FREE:
            case OFFLINE_BOUGHT:
                return true;
            case OFFLINE_VIP:
                return Boolean.TRUE.equals(vipStates.get(bookId));
            default:
                return false;
        }
    }

    public static boolean canDownload(ChapterItem item) {
        if (item == null) {
            return false;
        }
        switch (item.offlineType) {
            case OFFLINE_FREE:
            case OFFLINE_VIP:
            case OFFLINE_PAY:
            case OFFLINE_BOUGHT:
            case OFFLINE_WHOLE_BOOK:
                return true;
            default:
                return false;
        }
    }

    /**
     * A chapter may be picked when it can be taken offline; a whole-book-only chapter picks the
     * whole book (ChapterCell).
     */
    public static boolean isSelectable(ChapterItem item) {
        return canDownload(item);
    }

    public static boolean isWholeBuy(String bookId) {
        return !TextUtils.isEmpty(bookId) && wholeBuyBooks.contains(bookId);
    }

    public static boolean isWholeBookPurchase(BookInfo bookInfo) {
        return bookInfo != null && isWholeBuy(bookInfo.gid);
    }

    public static BookCache getBookCache(String batchKey) {
        if (TextUtils.isEmpty(batchKey)) {
            return null;
        }
        return bookCaches.get(batchKey);
    }

    public static boolean isDefaultSelected(String batchKey) {
        return !TextUtils.isEmpty(batchKey) && defaultSelectedBatches.contains(batchKey);
    }

    public static synchronized ArrayList<ChapterItem> getSelectedChapters() {
        return selectedChapters;
    }

    public static synchronized void setSelectedChapters(ArrayList<ChapterItem> chapters) {
        selectedChapters = chapters != null ? chapters : new ArrayList<ChapterItem>();
    }

    public static synchronized void addSelectedChapter(ChapterItem item) {
        if (item != null && !selectedChapters.contains(item)) {
            selectedChapters.add(item);
        }
    }

    public static boolean isDownloading() {
        return downloading || !TextUtils.isEmpty(downloadingGid);
    }

    /**
     * Records the user's VIP state for the book. A user who is not VIP loses the VIP-only
     * chapters from the selection.
     */
    public static synchronized void updateVipState(boolean isVip, String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            vipStates.put(bookId, isVip);
        }
        if (isVip) {
            return;
        }
        pendingVipChapters.clear();
        Iterator<ChapterItem> it = selectedChapters.iterator();
        while (it.hasNext()) {
            ChapterItem item = it.next();
            if (item != null && item.offlineType == OFFLINE_VIP && !isDownloaded(bookId, item.chapterId)) {
                it.remove();
            }
        }
    }

    public static synchronized Download getDownload(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return null;
        }
        for (Download download : downloads) {
            if (gid.equals(download.gid)) {
                return download;
            }
        }
        return null;
    }

    public static synchronized void addDownload(String gid) {
        if (getDownload(gid) == null && !TextUtils.isEmpty(gid)) {
            downloads.add(new Download(gid));
        }
    }

    /**
     * Forgets the book's download and deletes its chapter files, e.g. after a purchase so the
     * chapters are fetched again.
     */
    public static synchronized void removeDownload(String gid) {
        Download download = getDownload(gid);
        if (download != null) {
            downloads.remove(download);
        }
        File[] buckets = offlineDir(gid).listFiles();
        if (buckets != null) {
            for (File bucket : buckets) {
                File[] files = bucket.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                bucket.delete();
            }
        }
    }

    public static boolean hasOfflineTask(String gid) {
        return getDownload(gid) != null;
    }

    public static boolean isOfflineBook(String gid) {
        if (hasOfflineTask(gid)) {
            return true;
        }
        if (TextUtils.isEmpty(gid)) {
            return false;
        }
        File[] buckets = offlineDir(gid).listFiles();
        return buckets != null && buckets.length > 0;
    }

    /** The book's offline data directory (NovelFileUtils.getOfflineDataDir), whose buckets hold the chapters. */
    public static File offlineDir(String gid) {
        return new File(NovelFileUtils.getOfflineDataDir(NovelUtility.parseLongOrDefault(gid)));
    }

    /**
     * Where a chapter's offline text lies: offlinedata/<gid>/<bucket>/<cid>.txt, the bucket taken
     * from the cid's last digits, as the reader reads it (DataServiceCallbackImpl).
     */
    public static String getChapterPath(String gid, String cid) {
        return offlineDir(gid).getPath() + File.separator + NovelFileUtils.getSuffixBucket(cid)
                + File.separator + cid + ".txt";
    }

    public static boolean isDownloaded(String bookId, String chapterId) {
        File file = chapterFile(bookId, chapterId);
        return file != null && file.exists();
    }

    /** The chapter's offline file; null for a cid without the digits its bucket is taken from (a local TXT chapter). */
    public static File chapterFile(String gid, String cid) {
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(cid)) {
            return null;
        }
        try {
            return new File(getChapterPath(gid, cid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A chapter ("gid|cid") counts as offline when its offline text is on disk with content, so the
     * reader can read it (NovelUtility.readOfflineText takes no empty file).
     */
    public static boolean isLegalChapter(String gid, String cid) {
        File file = chapterFile(gid, cid);
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isSameCid(String cid, String key) {
        return !TextUtils.isEmpty(cid) && cid.equals(key);
    }

    public static boolean isRestricted(String key) {
        return !TextUtils.isEmpty(key) && Boolean.TRUE.equals(cidStateMap.get(key));
    }
}
