package novel.model;

import java.util.List;

/**
 * One book handed to the host app: a shelf book, the last read book or a recommendation.
 * The book name, cover and id each have one field, set under either of the names callers use.
 */
public class BookItem {
    private long gid;
    private String name;
    private String author;
    private String image;
    private String url;
    private float score;
    private int bookType;
    private String currentChapter;
    private String buttonText;
    private String category;
    private String title;
    private List<String> pics;
    private String readLabel;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setBookId(long bookId) {
        this.gid = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBookName(String bookName) {
        this.name = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setCoverImg(String coverImg) {
        this.image = coverImg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setReadLabel(String readLabel) {
        this.readLabel = readLabel;
    }
}
