/*
 * Reports a problem with one chapter of a book. The book and chapter fields are packed into a
 * single JSON string and sent as the one "data" parameter. The task parses its own response and
 * yields TRUE only when the server answers with error code 0.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterExtra;
import app.book.ChapterInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import shelf.BookInfo;
import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报
 */
public class ErrorReportTask extends BaseAdapterHolder<Boolean> implements ResponseParser {


    public final BookInfo book;

    public final ChapterInfo novelInfo;

    public ErrorReportTask(BookInfo book, ChapterInfo novelInfo) {
        super("error", NetMode.ERROR);
        this.book = book;
        this.novelInfo = novelInfo;
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        // The list only ever holds the single "data" pair.
        List<NameValuePair<?>> urlParams = new ArrayList<NameValuePair<?>>(1);
        JSONObject postData = new JSONObject();
        // If a put throws, the fields added before it stay, and the partial object is still
        // serialized and sent.
        try {
            postData.put("gid", book.gid);
            postData.put("name", book.name);
            postData.put("title", novelInfo.title);
            postData.put("cpsrc", book.cpsrc);

            // cid可能拿不到吧
            ChapterExtra chapExtra = novelInfo.extra;
            // Without chapter extras the "cid" key is left out entirely rather than sent empty.
            if (chapExtra != null) {
                postData.put("cid", chapExtra.cid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (BaseAdapterHolder.DEBUG) {
            StringUtils.logJson(postData, StringUtils.newBuilder("post data: "), "NovelErrorReportTask");
        }
        String data = postData.toString();
        urlParams.add(new NameValuePair<String>("data", data));
        return urlParams;
    }

    @Override
    public ResponseParser<Boolean> getParser() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse netResponse, NetRequest request) {
        // A missing response or request counts as failure, as does any non-zero error code, so the
        // result is never null.
        if (netResponse != null && request != null) {
            if (netResponse.errorCode == 0) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

}
