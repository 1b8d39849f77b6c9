package app.book;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalog handed to the reader: the chapters in order, the last chapter id and whether
 * the book is finished.
 */
public class CatalogInfo {
    public String gid;
    public String bookId;
    public String bookName;
    public String sourceName;
    public boolean finished;
    public boolean updateAll;
    public boolean valid = true;
    public boolean ready;
    public int count;
    public String lastCid;
    public String updateTime;
    public final List<ChapterItem> chapters = new ArrayList<>();

    public CatalogInfo(String gid, String bookName, String sourceName) {
        this.gid = gid;
        this.bookId = gid;
        this.bookName = bookName;
        this.sourceName = sourceName;
    }

    public CatalogInfo(String gid, boolean finished, String updateTime) {
        this.gid = gid;
        this.bookId = gid;
        this.finished = finished;
        this.updateTime = updateTime;
    }

    /**
     * Marks the catalog ready for the reader and wakes whoever waits on it.
     */
    public synchronized void notifyReady() {
        ready = true;
        notifyAll();
    }

    public void addChapter(ChapterItem item) {
        if (item != null) {
            chapters.add(item);
        }
    }

    public void add(ChapterItem item) {
        addChapter(item);
    }

    public ChapterItem getItem(int index) {
        if (index < 0 || index >= chapters.size()) {
            return null;
        }
        return chapters.get(index);
    }

    public int size() {
        return chapters.size();
    }

    /**
     * The chapter count the server gave, or the number of chapters held when it gave none.
     */
    public int getChapterCount() {
        return count > 0 ? count : chapters.size();
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
