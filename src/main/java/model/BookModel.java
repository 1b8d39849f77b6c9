package model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book.ChapterItem;
import app.reader2.LoadState;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * The open book's chapter list and the positions within its chapters. A position is written
 * "paragraph:element:char".
 */
public class BookModel {
    public ChapterList chapterList;
    public boolean failed;

    public String bookId;
    public String language;
    public ReadType readType;
    /** Load state of each chapter's text, by chapter index. */
    public final Map<Integer, LoadState> loadStates = new ConcurrentHashMap<>();

    public BookModel(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    public BookModel(String bookId, String language, ReadType readType) {
        this.bookId = bookId;
        this.language = language;
        this.readType = readType;
    }

    /**
     * How far through the book a position is, from 0 to 1: the chapters before it plus the share
     * of its chapter's length before the position's character.
     */
    public float calcProgress(int chapterIndex, String position) {
        int count = chapterList != null ? chapterList.items.size() : 0;
        if (count <= 0 || chapterIndex < 0) {
            return 0f;
        }
        float inChapter = 0f;
        int length = getLength(chapterIndex);
        if (length > 0 && position != null) {
            String[] parts = position.split(":");
            try {
                int c = Integer.parseInt(parts[parts.length - 1].trim());
                inChapter = Math.min(1f, Math.max(0f, c / (float) length));
            } catch (NumberFormatException e) {
                inChapter = 0f;
            }
        }
        return Math.min(1f, (chapterIndex + inChapter) / count);
    }

    /** Sets the load state of the chapter's text (type 1: online text). */
    public void setLoadState(int chapterIndex, int type, LoadState state) {
        if (state == null) {
            loadStates.remove(chapterIndex);
        } else {
            loadStates.put(chapterIndex, state);
        }
    }

    /** The chapter's load state, empty when it was never loaded. */
    public LoadState getLoadState(int chapterIndex) {
        LoadState state = loadStates.get(chapterIndex);
        return state != null ? state : LoadState.empty;
    }

    /** Forgets every chapter's load state, so each is loaded again. */
    public void resetLoadStates() {
        loadStates.clear();
    }

    /** The chapter's title, null for an unknown chapter. */
    public String getChapterTitle(int chapterIndex) {
        ChapterItem item = chapterList != null ? chapterList.getItem(chapterIndex) : null;
        return item != null ? item.title : null;
    }

    /** The promotion the host sent with the chapter (one image for day and night), null when none. */
    public book.ChapterInfo getChapterInfo(int chapterIndex) {
        app.book.ChapterInfo info = lockedChapters.get(chapterIndex);
        book.ChapterPromo promo = info != null ? info.promo : null;
        return promo != null ? new book.ChapterInfo(promo.title, promo.image, promo.image, promo.link) : null;
    }

    /** The chapter's id, "" for an unknown chapter. */
    public String getChapterId(int chapterIndex) {
        ChapterItem item = chapterList != null ? chapterList.getItem(chapterIndex) : null;
        return item != null && item.cid != null ? item.cid : "";
    }

    /**
     * The chapter's length in characters (its word count), 0 for an unknown chapter.
     */
    public int getLength(int chapterIndex) {
        ChapterItem item = chapterList != null ? chapterList.getItem(chapterIndex) : null;
        return item != null ? Math.max(0, item.wordCount) : 0;
    }

    /**
     * The position of the given character of a chapter, clipped to the chapter's length.
     */
    public String getPageText(int chapterIndex, int charIndex) {
        int length = getLength(chapterIndex);
        int c = length > 0 ? Math.min(charIndex, length) : charIndex;
        return emptyValue(0, 0, Math.max(0, c));
    }

    /** Parsed text of each loaded chapter and the cache key it was stored under, by chapter index. */
    public final Map<Integer, ZLTextModel> textModels = new ConcurrentHashMap<>();
    public final Map<Integer, String> cacheKeys = new ConcurrentHashMap<>();

    /** Binds the chapters of a parsed text model to count chapters from start (one for an online chapter). */
    public void putTextModel(int start, int count, ZLTextModel textModel, ReadType readType, String cacheKey, String path) {
        if (textModel == null) {
            return;
        }
        if (readType != null) {
            this.readType = readType;
        }
        for (int i = start; i < start + Math.max(1, count); i++) {
            textModels.put(i, count > 1 ? textModel.getChapterModel(i - start) : textModel);
            if (cacheKey != null) {
                cacheKeys.put(i, cacheKey);
            }
        }
    }

    public ZLTextModel getTextModel(int chapterIndex) {
        return textModels.get(chapterIndex);
    }

    /** The cache key the chapter's text was loaded under, null when it has none. */
    public String getCacheKey(int chapterIndex, int type) {
        return cacheKeys.get(chapterIndex);
    }

    /** The locked (login, pay or preview) chapters the host answered with, by chapter index. */
    public final Map<Integer, app.book.ChapterInfo> lockedChapters = new ConcurrentHashMap<>();

    public void setLockedChapter(app.book.ChapterInfo chapterInfo) {
        if (chapterInfo != null) {
            lockedChapters.put(chapterInfo.index, chapterInfo);
        }
    }

    /** The chapters of a parsed local book, and their total text length. */
    public final java.util.List<ChapterEntry> entries = new java.util.ArrayList<>();
    public int totalLength;
    /** False while a local book is still being parsed in rounds. */
    public volatile boolean loadFinished = true;
    public volatile boolean refreshPending;

    /** Where the chapter with the index stands among the parsed entries, -1 when it isn't there. */
    public int getChapterIndex(int chapterIndex) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).index == chapterIndex) {
                return i;
            }
        }
        return -1;
    }

    public ChapterEntry getEntry(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    /** Whether the chapter list is loaded far enough to be read. */
    public boolean isReady() {
        return chapterList != null && chapterList.ready;
    }

    public void setChapterList(ChapterList chapterList) {
        this.chapterList = chapterList;
    }

    /** A refresh asked for during a load: every chapter's text is loaded again. */
    public void refresh() {
        refreshPending = false;
        resetLoadStates();
    }

    static java.io.File cacheFile(String bookId, ReadType readType, String suffix) {
        return new java.io.File(org.geometerplus.fbreader.Paths.cacheDirectory(),
                bookId + "_" + (readType != null ? readType.ordinal() : 0) + suffix);
    }

    /** Saves the cache key of every parsed chapter; false when the file can't be written. */
    public boolean saveCache(String bookId, ReadType readType) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (int i = 0; i < chapterList.items.size(); i++) {
            String key = cacheKeys.get(i);
            array.put(key != null ? key : "");
        }
        return ChapterList.writeText(cacheFile(bookId, readType, ".entries"), array.toString());
    }

    /** Reads the saved chapter cache keys into entries; true when every chapter has one. */
    public boolean hasCache(String bookId, ReadType readType) {
        String text = ChapterList.readText(cacheFile(bookId, readType, ".entries"));
        if (text == null) {
            return false;
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(text);
            entries.clear();
            for (int i = 0; i < array.length(); i++) {
                String key = array.optString(i);
                if (key.length() == 0) {
                    entries.clear();
                    return false;
                }
                entries.add(new ChapterEntry(i, key));
            }
            return !entries.isEmpty();
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /** A cache in an older layout; this build writes none, so there is none to read. */
    public boolean hasCacheCompat(String bookId, ReadType readType) {
        return false;
    }

    public static String emptyValue(int paragraph, int element, int charIndex) {
        return paragraph + ":" + element + ":" + charIndex;
    }

    /**
     * A cursor at the position ("paragraph:element:char") of the chapter's text, null while the
     * chapter's text is not loaded or has no such paragraph.
     */
    public io.TextCursor2 getChapterStartCursor(int chapterIndex, String position) {
        int[] p = {0, 0, 0};
        String[] parts = position != null ? position.split(":") : new String[0];
        for (int i = 0; i < Math.min(3, parts.length); i++) {
            try {
                p[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                p[i] = 0;
            }
        }
        io.ParagraphCursor paragraph = io.ParagraphCursor.cursorFor(getTextModel(chapterIndex), p[0]);
        if (paragraph == null) {
            return null;
        }
        io.TextCursor2 cursor = new io.TextCursor2(paragraph);
        cursor.moveTo(p[1], p[2]);
        return cursor;
    }

    /** Where a page starting at the cursor stands: the chapter and the cursor's position. */
    public PageCursor getPageInfo(int chapterIndex, io.TextCursor2 cursor) {
        return new PageCursor(getChapterId(chapterIndex), chapterIndex,
                emptyValue(cursor.getParagraphIndex(), cursor.getElementIndex(), cursor.getCharIndex()));
    }

    /** The chapter's load state (setLoadState) under the page list's names; empty until a load of it ended. */
    public mo.ChapterStatus getChapterStatus(int chapterIndex) {
        return mo.ChapterStatus.valueOf(getLoadState(chapterIndex).name().toUpperCase(java.util.Locale.ROOT));
    }

    public int getParagraphCount(int chapterIndex) {
        ZLTextModel textModel = getTextModel(chapterIndex);
        return textModel != null ? textModel.getParagraphsNumber() : 0;
    }

    /** The chapter position ("paragraph:element:char"), null while the chapter's text is not loaded. */
    public io.ParagraphPosition getStartPosition(int chapterIndex, String position) {
        io.TextCursor2 cursor = getChapterStartCursor(chapterIndex, position);
        if (cursor == null) {
            return null;
        }
        io.ParagraphPosition start = new io.ParagraphPosition(cursor.getParagraphIndex(), cursor.getElementIndex(), cursor.getCharIndex());
        start.chapterIndex = chapterIndex;
        start.cursor = cursor.paragraphCursor;
        return start;
    }

    /** Pages are numbered within their chapter in the order they are first laid out. */
    public final Map<String, Integer> pageIndexes = new ConcurrentHashMap<>();

    public synchronized int getPageIndex(int chapterIndex, io.ParagraphPosition position) {
        String key = chapterIndex + "|" + emptyValue(position.paragraphIndex, position.elementIndex, position.charIndex);
        Integer index = pageIndexes.get(key);
        if (index == null) {
            int count = 0;
            for (String k : pageIndexes.keySet()) {
                if (k.startsWith(chapterIndex + "|")) {
                    count++;
                }
            }
            index = count;
            pageIndexes.put(key, index);
        }
        return index;
    }
}
