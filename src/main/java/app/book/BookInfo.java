package app.book;

import java.io.Serializable;

/**
 * The book the reader opens (intent extra "book_info"): its ids and names, where reading stands,
 * and the flags of transcoded or hijacked books. The shelf and the cloud sync build their records
 * from it (OnlineBook(BookInfo)).
 */
public class BookInfo implements Serializable {

    // ids and names
    public String id;
    public String bookId;
    public String gid;
    public String cid;
    public String name;
    public String title;
    public String bookName;
    public String author;
    public int type;
    public int bookType;
    public int mode;
    public int readMode;
    public int readType;
    public int pageMode;
    public String source;
    public String label;
    public String status;
    public String free;
    public String encryptFlag;
    public String onlineStatus;
    public String extraInfo;
    public String extraJson;
    public String expTag;
    public float score;
    public boolean isLocal;
    public boolean ready;

    // where reading stands
    public String chapterId;
    public String lastChapterId;
    public String chapterName;
    public String chapterTitle;
    public String chapterKey;
    public String chapterCount;
    public int chapterIndex;
    public int chapterOffset;
    public int chapterLength;
    public float progress = -1f;
    public float readPercent;

    // transcoded, hijacked and pirated books
    public boolean isEncoded;
    public boolean isPirated;
    public boolean isTranscoded;
    public boolean hijack;
    public boolean hijacked;
    public String hijackCid;
    public String sourceKey;
    public String sourceExtra;
    public String jsParam;
    public String websiteUrl;
    public String query;

    public BookInfo() {
    }

    public String getChapterId() {
        return chapterId;
    }
}
