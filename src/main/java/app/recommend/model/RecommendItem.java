package app.recommend.model;

import novel.model.BookItem;

/**
 * One recommended book offered on a lite-reader recommend page.
 */
public class RecommendItem {
    public final long gid;
    public final String name;
    public final String author;
    public final String image;

    public RecommendItem(BookItem book) {
        this.gid = book.getGid();
        this.name = book.getName();
        this.author = book.getAuthor();
        this.image = book.getImage();
    }
}
