package app.novel.model;

/**
 * The book a detail page opens in the reader (or reads aloud).
 */
public class BookDetailEntry {
    public String gid;
    public String bookName;
    public String author;
    public String cover;
    public String image;
    public String category;
    public String chapterCount;
    public String cid;
    public String free;
    public String slog;
    public String updateTime;
    public String ext;
    public String extra;

    public String getBookId() {
        return gid;
    }

    public String getName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getCoverUrl() {
        return cover;
    }

    public String getChapterId() {
        return cid;
    }
}
