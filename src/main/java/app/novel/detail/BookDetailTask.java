package app.novel.detail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import bookreader.BookLoadResult;
import chapter.ChapterItem;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

/**
 * The detail request of a book (type=detail, data={"gid"}): the book, its buttons and its chapters.
 */
public class BookDetailTask extends BaseAdapterHolder<BookLoadResult> implements ResponseParser {
    public final String gid;

    public BookDetailTask(String gid) {
        super("detail", NetMode.NOVEL);
        this.gid = gid;
    }

    @Override
    public ResponseParser<BookLoadResult> toTask() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> buildPostParams() {
        List<NameValuePair<?>> params = new ArrayList<NameValuePair<?>>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair<String>("data", data.toString()));
        return params;
    }

    /** {"gid", "name", ..., "chapters": [{"cid", "title"}]}; null without a book in the reply. */
    @Override
    public Object parseResponse(NetResponse res, NetRequest task) {
        if (res == null || task == null || task.results == null || task.results.isEmpty() || task.results.get(0) == null) {
            return null;
        }
        JSONObject book = task.results.get(0);
        BookLoadResult result = new BookLoadResult();
        result.book = NovelDetailPresenter.toShelfItem(book.toString());
        JSONArray chapters = book.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            JSONObject chapter = chapters.optJSONObject(i);
            if (chapter != null) {
                result.chapters.add(new ChapterItem(chapter.optInt("cid"), chapter.optString("title")));
            }
        }
        return result;
    }

    /** Sends the request on the calling thread; null when it fails. */
    public BookLoadResult load() {
        try {
            return (BookLoadResult) parseReply(send());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
