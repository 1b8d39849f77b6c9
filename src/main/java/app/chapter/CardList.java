/*
 * Represents a book's chapter catalog: a list of CatalogItem entries plus book-level data such as
 * id, source, version, free flag and update time. It is built either by fromJson from a server
 * reply or by fromFile from a cached text file of semicolon-separated lines. getAvailability
 * combines the first chapter's lock state with NovelUtility's download and account checks. A
 * second set of accessors exposes the same fields under the catalog cache's names.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.offline.NovelUtility;
import base.BaseData;
import runtime.AppContext;
import com.google.gson.annotations.SerializedName;

public class CardList extends BaseData {
    @SerializedName("items")
    public List<CatalogItem> items;
    public String bookId;
    public String sourceName;
    public String tag;
    public String bookName;
    public int version;
    public String offlineUrl;
    public boolean optimize = false;
    public boolean updateAll = false;
    public String extraInfo = "";
    public String updateTime = "";
    @SerializedName("free")
    public String free = "1";
    public String cpSrc;
    public String cardData;
    public String coverImage;

    /**
     * Returns null for a null object, or when "items" is missing or not an array: getJSONArray
     * then throws, and the catch returns the still-null list. A non-empty array yields a fully
     * filled list. An empty array yields a list with only the match and update flags set and an
     * empty item list.
     */
    public static CardList fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        CardList list = null;
        try {
            JSONArray items = jo.getJSONArray("items");
            if (items != null && items.length() > 0) {
                int length = items.length();
                List<CatalogItem> itemList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject item = items.optJSONObject(i);
                    // Entries that CatalogItem.fromJson turns into null are dropped, so the item
                    // count can be lower than the array length.
                    CatalogItem catalogItem = CatalogItem.fromJson(item);
                    if (catalogItem != null) {
                        itemList.add(catalogItem);
                    }
                }
                list = new CardList();
                list.setItems(itemList);
                // Any nonzero isOptimize counts as true, so 2 gives true, whereas isUpdateAll
                // below is true only for exactly 1.
                list.setOptimize(jo.optInt("isOptimize") != 0);
                list.setOfflineUrl(jo.optString("offlineurl"));
                list.setCpSrc(jo.optString("cpsrc"));
                list.setCardData(jo.optString("cardData"));
                list.setCoverImage(jo.optString("coverImage"));
                list.setMatch(jo.optInt("isMatch", 1) != 0);
                list.setCid(jo.optString("cid"));
                list.setRange(jo.optInt("range", 0));

                list.setUpdateTime(jo.optString("updateTime"));
                list.setUpdateAll(jo.optInt("isUpdateAll", 0) == 1);
            } else if (items != null && items.length() == 0) {
                list = new CardList();
                list.setMatch(jo.optInt("isMatch", 1) != 0);
                list.setUpdateAll(jo.optInt("isUpdateAll", 0) == 1);
                list.setItems(new ArrayList<>());
            }

            // Runs for both branches once a list exists; status_code defaults to 0.
            if (list != null) {
                list.setFree(jo.optString("free", "1"));
                list.setStatusCode(jo.optInt("status_code", 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getFree() {
        return free;
    }

    public String getBookId() {
        return bookId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTag() {
        return tag;
    }

    public String getBookName() {
        return bookName;
    }

    public int getVersion() {
        return version;
    }

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isOptimize() {
        return optimize;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setItems(List<CatalogItem> items) {
        this.items = items;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setMatch(boolean match) {

    }

    public void setCid(String cid) {

    }

    public void setOptimize(boolean optimize) {
        this.optimize = optimize;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public void setRange(int range) {

    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setStatusCode(int statusCode) {

    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 or 2. With no items it returns 0. If the first chapter has lock state 2 and
     * NovelUtility does not report the book as downloaded, it returns 0. Otherwise it returns 2
     * only when hasSwitchedAccount reports a change between the stored extraInfo and the current
     * account id. For example, lock state 1 with a switched account yields 2.
     */
    public int getAvailability() {
        if (items != null && items.size() > 0) {
            CatalogItem item = items.get(0);
            long bookId = NovelUtility.parseLongOrDefault(this.bookId);
            boolean isDownloaded = NovelUtility.isBookDownloaded(bookId);
            if (item != null && item.getLockState() == 2 && !isDownloaded) {
                return 0;
            }
            boolean isUserChange = NovelUtility.hasSwitchedAccount(extraInfo, AppContext.getAccountId());
            if (!isUserChange) {
                return 0;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Reads a cache file whose lines are split on the platform line separator. The first line
     * holds at least eight ';' fields: book id, name, version, source name, optimize, free, extra
     * info and update time. Each later line with at least twelve fields becomes a chapter, and
     * shorter lines are skipped. Empty text returns null; other failures are printed, and the
     * partly filled book is returned.
     */
    public static CardList fromFile(File file) {
        if (file == null) {
            return null;
        }
        CardList book = new CardList();
        try {
            String text = NovelUtility.readFileToString(file);
            String delim = System.getProperty("line.separator");
            String[] arr = text.split(delim);
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            if (!TextUtils.isEmpty(arr[0])) {
                String[] spec = arr[0].split(";");
                if (spec.length >= 8) {
                    book.setBookId(spec[0]);
                    book.setBookName(spec[1]);
                    try {
                        // Version and optimize share one try block, so a bad version such as "v2"
                        // also leaves optimize false, while the string fields after the block are
                        // still set.
                        book.setVersion(Integer.parseInt(spec[2]));
                        book.setOptimize(Boolean.parseBoolean(spec[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    book.setSourceName(spec[3]);
                    book.setFree(spec[5]);
                    book.setExtraInfo(spec[6]);
                    book.setUpdateTime(spec[7]);
                }
            }

            List<CatalogItem> catalogItems = new LinkedList<>();
            for (int i = 1; i < arr.length; i++) {
                String[] chStr = arr[i].split(";");
                // Chapter field order: cid, title, start offset, end offset, free, update time,
                // purchase, encrypt, url, data path, lock state, public status.
                if (chStr.length >= 12) {
                    CatalogItem item = new CatalogItem();
                    item.setCid(chStr[0]);
                    item.setTitle(chStr[1]);
                    try {
                        // A number that fails to parse skips the rest of this numeric group, so
                        // later numbers stay unset while the string fields below are still
                        // assigned.
                        item.setContentOffsetStart(Integer.parseInt(chStr[2]));
                        item.setContentOffsetEnd(Integer.parseInt(chStr[3]));
                        item.setUpdateTime(NovelUtility.parseLongOrDefault(chStr[5]));
                        item.setPurchase(Integer.parseInt(chStr[6]));
                        item.setLockState(Integer.parseInt(chStr[10]));
                        item.setPublicStatus(Integer.parseInt(chStr[11]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.setFree(chStr[4]);
                    item.setEncrypt(chStr[7]);
                    item.setUrl(chStr[8]);
                    item.setDatapath(chStr[9]);

                    catalogItems.add(item);
                }
            }
            book.setItems(catalogItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return book;
    }

    /**
     * Not read from the JSON or the file here; only the setters below change them.
     */
    public int chapterCount;
    public String lastCid;

    // The catalog cache (NovelUtility) reads and writes these fields under the names below: the
    // gid is bookId, the source id sourceName, the uid extraInfo and "has more" optimize.
    public List<CatalogItem> getChapters() {
        return items;
    }

    public void setChapters(List<CatalogItem> chapters) {
        this.items = chapters;
    }

    public String getGid() {
        return bookId;
    }

    public void setGid(String gid) {
        this.bookId = gid;
    }

    public String getSourceId() {
        return sourceName;
    }

    public void setSourceId(String sourceId) {
        this.sourceName = sourceId;
    }

    public String getUid() {
        return extraInfo;
    }

    public void setUid(String uid) {
        this.extraInfo = uid;
    }

    public void setHasMore(boolean hasMore) {
        this.optimize = hasMore;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getLastCid() {
        return lastCid;
    }

    public void setLastCid(String lastCid) {
        this.lastCid = lastCid;
    }

    /**
     * Returns exactly what fromFile returns for the same file.
     */
    public static CardList loadFromFile(File file) {
        return fromFile(file);
    }

    public String getCardData() {
        return cardData;
    }

    public List<CatalogItem> getItems() {
        return items;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCpSrc() {
        return cpSrc;
    }
}
