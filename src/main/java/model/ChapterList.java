package model;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterItem;

/**
 * The chapters of the open book, in reading order.
 */
public class ChapterList {
    public final List<ChapterItem> items = new ArrayList<>();
    /** The book and the source site the catalog was loaded for. */
    public String bookId;
    public String sourceId;
    public String sourceName;

    public String bookName;
    public int totalCount = -1;
    public ReadType readType;
    public boolean local;
    /** Set once the list is complete enough to be read. */
    public volatile boolean ready;

    public ChapterList() {
    }

    public ChapterList(String bookId, String bookName, int totalCount, ReadType readType, String sourceName, boolean local) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.totalCount = totalCount;
        this.readType = readType;
        this.sourceName = sourceName;
        this.local = local;
    }

    /** Appends a chapter; a local book's chapters all point at the book file. */
    public void addChapter(String cid, String title, String path, int wordCount, ReadType readType) {
        ChapterItem item = new ChapterItem(cid, title, path);
        item.chapterIndex = items.size();
        if (wordCount >= 0) {
            item.wordCount = wordCount;
        }
        items.add(item);
    }

    /** Saves the chapter list next to the book's chapter cache; false when it can't be written. */
    public boolean save(String bookId, ReadType readType) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("name", bookName);
            org.json.JSONArray array = new org.json.JSONArray();
            for (ChapterItem item : items) {
                org.json.JSONObject o = new org.json.JSONObject();
                o.put("cid", item.cid);
                o.put("title", item.title);
                o.put("path", item.extraJson);
                o.put("words", item.wordCount);
                array.put(o);
            }
            json.put("chapters", array);
            return writeText(BookModel.cacheFile(bookId, readType, ".chapters"), json.toString());
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    public boolean load(String bookId, ReadType readType) {
        String text = readText(BookModel.cacheFile(bookId, readType, ".chapters"));
        if (text == null) {
            return false;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(text);
            this.bookId = bookId;
            this.readType = readType;
            this.bookName = json.optString("name", null);
            org.json.JSONArray array = json.getJSONArray("chapters");
            items.clear();
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject o = array.getJSONObject(i);
                addChapter(o.optString("cid"), o.optString("title"), o.optString("path"), o.optInt("words", -1), readType);
            }
            return true;
        } catch (org.json.JSONException e) {
            items.clear();
            return false;
        }
    }

    /** A list in an older layout; this build writes none, so there is none to read. */
    public boolean loadCompat(String bookId, ReadType readType) {
        return false;
    }

    static boolean writeText(java.io.File file, String text) {
        java.io.File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    static String readText(java.io.File file) {
        if (!file.isFile()) {
            return null;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * Null for an index outside the list.
     */
    public ChapterItem getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    /** Takes what an online load returned into the chapter's entry; a negative word count keeps the old one. */
    public void updateChapter(int index, app.book.ChapterInfo info, String url, String auxInfo, int wordCount, ReadType readType, String key, int flags) {
        ChapterItem item = getItem(index);
        if (item == null) {
            return;
        }
        if (info != null && info.chapterId != null && info.chapterId.length() > 0) {
            item.chapterId = info.chapterId;
        }
        item.url = url;
        if (auxInfo != null) {
            item.extraJson = auxInfo;
        }
        if (wordCount >= 0) {
            item.wordCount = wordCount;
        }
        item.flags = flags;
    }
}
