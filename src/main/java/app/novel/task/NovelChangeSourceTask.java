/*
 * Asks the server for other sources of a book and turns the reply into a list of
 * ChapterSourceInfo. The request posts gid, title and ctsrc as one JSON string under "data". The
 * parser reads only the first decoded item of the request, stores its complexlink in complexLink
 * as a side effect and maps each "sourceslist" entry to a source.
 */
package app.novel.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.ChapterSourceInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class NovelChangeSourceTask extends BaseAdapterHolder<List<ChapterSourceInfo>> implements ResponseParser {
    public final long gid;
    public final String title;
    public final String ctsrc;

    /**
     * Filled by parseResponse from the first item's "complexlink", or an empty string when that
     * key is absent. It stays null until a response has been parsed.
     */
    public String complexLink;

    public NovelChangeSourceTask(long gid, String title, String ctsrc) {
        super("changesrc", NetMode.CHANGE_SOURCE);
        this.gid = gid;
        this.title = title;
        this.ctsrc = ctsrc;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        List<ChapterSourceInfo> result = null;
        if (null != response && null != req) {
            // Relies on req.items holding at least one object; only the first one is read.
            List<JSONObject> items = req.items;
            JSONObject json = items.get(0);
            complexLink = json.optString("complexlink");
            JSONArray array = json.optJSONArray("sourceslist");
            // list stays null when "sourceslist" is missing, which makes the method return null
            // rather than an empty list. Entries that are not objects are dropped here.
            List<JSONObject> list = null;
            if (array != null) {
                list = new ArrayList<JSONObject>();
                for (int i = 0, size = array.length(); i < size; i++) {
                    JSONObject j = array.optJSONObject(i);
                    if (j != null) {
                        list.add(j);
                    }
                }
            }
            if (null != list) {
                result = new ArrayList<ChapterSourceInfo>();
                for (JSONObject item : list) {
                    ChapterSourceInfo source = null;
                    if (item != null) {
                        // gid, title and ctsrc are required: if one is missing or has the wrong
                        // type, a JSONException is thrown, printed, and the entry is skipped.
                        // These locals shadow the fields of the same names. bookname is optional
                        // and passes null when absent.
                        try {
                            long gid = item.getLong("gid");
                            String title = item.getString("title");
                            String ctsrc = item.getString("ctsrc");
                            source = new ChapterSourceInfo(gid, title, ctsrc);
                            source.setUnused(item.optString("bookname", null));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != source) {
                        if (DEBUG) {
                            Log.d("NovelSourceListTask", source.toString());
                        }
                        result.add(source);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject obj = new JSONObject();
        try {
            //分别为当前章节括id、书名、正在观看的源的id
            obj.put("gid", gid);
            obj.put("title", title);
            obj.put("ctsrc", ctsrc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            StringUtils.logJson(obj, StringUtils.newLogBuilder("post data: "), "NovelSourceListTask");
        }

        String data = obj.toString();

        // The whole JSON object travels as a string in the single "data" parameter.
        params.add(new NameValuePair("data", data));
        return params;
    }

    @Override
    public ResponseParser<List<ChapterSourceInfo>> getResponseParser() {
        return this;
    }
}
