package core;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONObject;

import app.book.BookInfo;
import net.TaskCallback;

/**
 * Takes the fetched book details into the reader's book (name, author, extra info).
 */
public class BookInfoCallback implements TaskCallback<JSONObject> {
    public final NovelCoreReaderManagerCallbackImpl host;
    public final boolean needFetch;
    public final BookInfo book;

    public BookInfoCallback(NovelCoreReaderManagerCallbackImpl host, boolean needFetch, BookInfo book) {
        this.host = host;
        this.needFetch = needFetch;
        this.book = book;
    }

    @Override
    public void onSuccess(JSONObject info) {
        if (info != null && book != null) {
            String name = info.optString("title", info.optString("name"));
            if (!TextUtils.isEmpty(name)) {
                book.name = name;
            }
            String author = info.optString("author");
            if (!TextUtils.isEmpty(author)) {
                book.author = author;
            }
            JSONObject extra = info.optJSONObject("extra_info");
            if (extra != null) {
                book.extraInfo = extra.toString();
            }
        }
    }
}
