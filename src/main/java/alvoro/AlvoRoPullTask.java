/*
 * Pulls a book's cloud-stored reading progress. getParams sends the book's gid, plus a trace log
 * when NovelUtility has a book key, as JSON under a data parameter. run stamps the start time
 * before the base class proceeds, and parseResponse turns the reply's novel.progresscloudpull
 * object into a ReadHistoryItem. The task is its own ResponseParser, so the time stamped in run is
 * what parseResponse measures lateness against.
 */
package alvoro;

import android.text.TextUtils;

import app.book.BookInfo;
import app.command.history.ReadHistoryItem;
import app.novel.offline.NovelUtility;

import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlvoRoPullTask extends BaseAdapterHolder<ReadHistoryItem> implements ResponseParser {
    /**
     * May be null; getParams then sends the data parameter without any JSON.
     */
    public BookInfo requestParams;

    /**
     * 请求开始时间，用于判断响应是否超时
     */
    public long lastRequestTime;

    @Override
    public ResponseParser getRequestType() {
        return AlvoRoPullTask.this;
    }

    @Override
    public void run() {
        // Stamped before super.run() so that the 5-second window in parseResponse counts from the
        // start of this run; a reused task gets a fresh window on each run.
        lastRequestTime = System.currentTimeMillis();
        super.run();
    }

    /**
     * Lateness is measured when parsing happens. Example: run at 10,000 ms and parsing at 15,001
     * ms gives 5,001 > 5000, so null is returned. A null response or null data also gives null,
     * and any exception while parsing is printed and gives null.
     */
    @Override
    public Object parseResponse(NetResponse netResponse, NetRequest netRequest) {

        // 请求发出超过5秒后到达的响应不再解析
        if (netResponse != null && netResponse.data != null && System.currentTimeMillis() - lastRequestTime <= 5000) {
            JSONObject data = netResponse.data;

            try {
                JSONObject novel = data.optJSONObject("novel");
                return parseProgress(novel);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> rv = new ArrayList<>();

        String paramStr = "";
        if (requestParams != null) {
            try {
                JSONObject novel = new JSONObject();
                novel.put("gid", requestParams.gid);

                // trace_log is added only when the book key is non-empty; otherwise the JSON
                // carries gid alone.
                if (!TextUtils.isEmpty(NovelUtility.getBookKey())) {
                    novel.put("trace_log", NovelUtility.getBookKey());
                }

                paramStr = novel.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NameValuePair<String> data = new NameValuePair<>("data", paramStr);
        rv.add(data);

        return rv;
    }

    public final ReadHistoryItem parseProgress(JSONObject novel) {
        if (novel == null) return null;
        // Missing keys fall back to org.json defaults: empty strings, 0 for time and index, and
        // NaN for chapterProgress, which the float cast keeps as NaN.
        JSONObject alvoRo = novel.optJSONObject("progresscloudpull");

        if (alvoRo == null) return null;

        ReadHistoryItem readProgress = new ReadHistoryItem();
        readProgress.gid = alvoRo.optString("gid");
        readProgress.chapterProgress = (float) alvoRo.optDouble("chapterProgress");
        readProgress.lastReadChapterName = alvoRo.optString("lastReadChapterName");
        readProgress.lastReadTime = alvoRo.optLong("lastReadTime");
        readProgress.lastReadChapterId = alvoRo.optString("lastReadChapterId");
        readProgress.lastReadChapterIndex = alvoRo.optInt("lastReadChapterIndex");

        return readProgress;
    }

    public AlvoRoPullTask(BookInfo b) {
        super("progresscloudpull", NetMode.NOVEL);
        requestParams = b;
    }
}
