package app.novel.offline;

import app.book.BookInfo;

/**
 * The reader's book for a shelf book opened through ReaderDataManager.saveBook: its id, name,
 * type, cover and extra info.
 */
public class ReaderBookInfo extends BookInfo {

    public ReaderBookInfo(String id, String name, int type, String coverUrl, String extraInfo) {
        this.gid = id;
        this.name = name;
        this.type = type;
        this.coverUrl = coverUrl;
        this.extraInfo = extraInfo;
    }
}
