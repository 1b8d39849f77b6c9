package adrequest;

import java.util.Map;

/**
 * What an in-page ad request is about: the book and chapter shown, the page extra and the params.
 */
public class AdRequestBuilder {
    public String chapterId;
    public String title;
    public String bookId;
    public Object extra;
    public Map params;

    public AdRequestBuilder setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public AdRequestBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AdRequestBuilder setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public AdRequestBuilder setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public AdRequestBuilder setParams(Map params) {
        this.params = params;
        return this;
    }
}
