package model;

/**
 * The detail page's data of its book.
 */
public class DetailData {
    public final String title;

    public DetailData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
