package fetch;

import app.book.BookInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Asks the novel server for the current details of the book the reader has open (its "bookinfo"
 * object, or the reply's "data").
 */
public class BookInfoTask extends BaseAdapterHolder<JSONObject> {
    public final BookInfo book;

    public BookInfoTask(BookInfo book) {
        super("bookinfo", NetMode.NOVEL);
        this.book = book;
        this.jsonParser = new app.novel.task.JsonParser() {
            @Override
            public Object parse(JSONObject json) {
                if (json == null) {
                    return null;
                }
                JSONObject info = json.optJSONObject("bookinfo");
                return info != null ? info : json.optJSONObject("data");
            }
        };
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>();
        params.add(new NameValuePair<>("gid", book == null ? null : book.gid));
        return params;
    }
}
