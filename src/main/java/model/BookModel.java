package model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book.ChapterItem;
import app.reader2.LoadState;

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

    public static String emptyValue(int paragraph, int element, int charIndex) {
        return paragraph + ":" + element + ":" + charIndex;
    }
}
