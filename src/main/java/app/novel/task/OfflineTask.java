/*
 * Fetches the offline card list for a book. getParams posts gid, plus cid when it is non-empty, as
 * JSON text under "data". parse builds a CardList from the first data object of the reply, or
 * returns null when there is none or either argument is null.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.CardList;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class OfflineTask extends BaseAdapterHolder<CardList> implements ResponseParser {
    public final long gid;
    /**
     * Optional chapter id, set after construction; a null or empty value leaves it out of the
     * request.
     */
    public String cid;

    @Override
    public Object parse(NetResponse response, NetRequest request) {
        List<JSONObject> dataList;
        if ((response != null) && (request != null)) {
            dataList = request.dataList;
            // Only the first data object is read; any others are ignored.
            if ((dataList != null) && (dataList.size() > 0))
                return CardList.fromJson((JSONObject) dataList.get(0));
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList postData = new ArrayList(1);
        JSONObject param = new JSONObject();
        try {
            param.put("gid", gid);
            if (!TextUtils.isEmpty(cid))
                param.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG)
            StringUtils.logJson(param, StringUtils.newBuilder("post data: "), "NovelOfflineTask");
        String str = param.toString();
        postData.add(new NameValuePair("data", str));
        return postData;
    }

    @Override
    public ResponseParser<CardList> getParser() {
        return this;
    }

    /**
     * Registers under the "offline" action and NetMode.OFFLINE; cid starts as null.
     */
    public OfflineTask(long gid) {
        super("offline", NetMode.OFFLINE);
        this.gid = gid;
    }
}
