/*
 * Uploads the local shelf to the server and turns the reply into a ChapterBundle. getRequestParams
 * sends the book ids as one '_'-joined string plus each book's name and current chapter number, or
 * a delall flag when there are no books. parseResponse reads preset books from novel.syncshelf
 * into extras and maps req.items to OnlineBook entries in items, both through
 * ClickThrottle.parseBook.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import novel.util.ClickThrottle;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import novel.ui.NovelLogger;

public class NovelShelfSyncTask extends BaseAdapterHolder<ChapterBundle> implements ResponseParser {

    /**
     * A null or empty list makes the request send delall instead of gids and progress.
     */
    public final List<BookKeys> books; //请求的书籍信息
    public boolean needPreset; //是否需要返回预定义列表
    public String fromAction; //书籍导入的来源

    public NovelShelfSyncTask(List<BookKeys> books, boolean needPreset, String fromAction) {
        super("syncshelf", NetMode.SYNC_SHELF);
        this.books = books;
        this.needPreset = needPreset;
        this.fromAction = fromAction;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        if (null == response || null == req) {
            return null;
        }

        ChapterBundle result = new ChapterBundle();

        // 解析预定义书籍
        List<OnlineBook> extraList = new ArrayList<>();
        JSONObject json = response.json;
        if (null != json) {
            JSONObject novelJsonObj = json.optJSONObject("novel");

            if (null != novelJsonObj) {
                JSONObject shelfJsonObj = novelJsonObj.optJSONObject("syncshelf");
                if (null != shelfJsonObj) {
                    JSONArray jsonArray = shelfJsonObj.optJSONArray("preset");
                    if (null != jsonArray) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                OnlineBook entity = ClickThrottle.parseBook(item);
                                extraList.add(entity);
                            } catch (Exception e) {
                                NovelLogger.logException(e);
                            }
                        }
                        result.extras = extraList;
                    }
                }
            }
        }

        // 解析返回的书籍列表
        List<JSONObject> items = req.items;
        // Returns null when req.items is null, which drops any extras. Unlike the preset loop,
        // exceptions from parseBook here are not caught in this method; null results are skipped.
        if (null != items) {
            List<OnlineBook> list = new ArrayList<>();
            for (JSONObject item : items) {
                OnlineBook b = ClickThrottle.parseBook(item);
                if (null != b) {
                    if (DEBUG) {
                        Log.d("NovelFollowTask", b.toString());
                    }
                    b.responseTime = response.time;
                    list.add(b);
                }
            }
            result.items = list;
            return result;
        }

        return null;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != books && !books.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                JSONObject jsonObject2 = new JSONObject();
                for (BookKeys b : books) {
                    // 书籍gid
                    String gid = b.bookId;
                    // Books with an empty id are left out of both gids and progress. A repeated id
                    // appears twice in gids but only once in progress, holding the last book's
                    // values.
                    if (!TextUtils.isEmpty(gid)) {
                        sb.append(gid);//gid
                        sb.append('_');
                        JSONArray jsonArray = new JSONArray();
                        // 书籍名
                        jsonArray.put(b.bookName);
                        // 解析bookUrl，取第一个 ':' 与第一个 '_' 之间的章节号，无效时为 "0"
                        String chapterNumber = "0";
                        String url = b.bookUrl;
                        if (!TextUtils.isEmpty(url)) {
                            // For "x:15_a", start is 2 and end is 4, which gives "15". A missing
                            // ':' or a '_' before the ':' keeps "0". "a:_" yields "", which fails
                            // parseInt and also becomes "0".
                            int versionStart = url.indexOf(":") + 1;
                            int versionEnd = url.indexOf("_");
                            if (versionStart > 0 && versionEnd >= 0 && versionStart <= versionEnd) {
                                chapterNumber = url.substring(versionStart, versionEnd);
                                try {
                                    Integer.parseInt(chapterNumber);
                                } catch (NumberFormatException e) {
                                    chapterNumber = "0";
                                }
                            }
                        }
                        // 当前阅读章节
                        jsonArray.put(chapterNumber);
                        jsonObject2.put(gid, jsonArray);
                    }
                }
                // Drops the trailing '_', so ids "11" and "22" give "11_22". If every id was
                // empty, gids is "" and progress is {}, and delall is not sent.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                jsonObject.put("gids", sb.toString());
                jsonObject.put("progress", jsonObject2);
            } else {
                jsonObject.put("delall", 1);
            }
            if (needPreset) {
                // Sent as the boolean true and left out when false, unlike the 1 or 0 of the shelf
                // get request.
                jsonObject.put("need_preset", true);
            }

            if (!TextUtils.isEmpty(fromAction)) {
                jsonObject.put("fromaction", fromAction);
            }

            // A JSONException leaves data as "", and the parameter is still added.
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair("data", data));
        return params;
    }

    @Override
    public ResponseParser<ChapterBundle> getResponseParser() {
        return this;
    }
}
