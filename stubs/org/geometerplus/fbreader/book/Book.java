// Stand-in for the e-book engine's book record (org.geometerplus.fbreader.book.Book, from the
// reader AAR): the file or cache key a book is read from, its id and read type, and the place
// the reader stands at.
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.book.BookInfo;
import model.ReadType;

public class Book {
    public final ZLFile File;
    public final String cacheKey;
    public String novelId;
    public long id;
    public ReadType readType;
    public String chapterId;
    public int chapterIndex;
    public String chapterOffset;
    public String free;
    public String auxInfo;
    public int oldReadPositionType = -1;
    public String oldReadPosition;
    public String name;
    /** The kind of book the host opened it as (its BookInfo type). */
    public int type;

    public Book(ZLFile file, String cacheKey) {
        this.File = file;
        this.cacheKey = cacheKey;
    }

    /** Whether the book is read in the pirated-website reading experience (no operate banner). */
    public boolean piratedWebsiteReadExp;

    public boolean getPiratedWebsiteReadExp() {
        return piratedWebsiteReadExp;
    }

    public long getId() {
        return id;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public ReadType getReadType() {
        return readType;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(String chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public String getFree() {
        return free;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    public int getOldReadPositionType() {
        return oldReadPositionType;
    }

    public String getOldReadPosition() {
        return oldReadPosition;
    }

    public void setOldReadPosition(int type, String position) {
        this.oldReadPositionType = type;
        this.oldReadPosition = position;
    }

    /** The book as the host sees it: id, read type, name and the place the reader stands at. */
    public BookInfo createBookInfo() {
        BookInfo info = new BookInfo();
        info.gid = novelId;
        info.name = name;
        info.readType = readType != null ? readType.ordinal() : 0;
        info.type = type;
        // a book read from a file or from its downloaded text is not an online one
        info.isOnline = File == null && readType != ReadType.ORGANIZED_OFFLINE;
        info.chapterId = chapterId;
        info.chapterIndex = chapterIndex;
        info.free = free;
        info.extraInfo = auxInfo;
        return info;
    }
}
