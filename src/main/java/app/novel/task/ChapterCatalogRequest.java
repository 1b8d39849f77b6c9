/*
 * Requests a book's chapter catalog and parses the first JSON object of the reply into a CardList.
 * The book id and cp source are fixed at construction; cid, fromAction and updateTime are public
 * fields the caller may set before the request is sent, since getParams reads them on each call.
 * Optional keys are added only when they have a value.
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
import app.novel.offline.NovelUtility;
import util.StringUtils;

public class ChapterCatalogRequest extends BaseAdapterHolder<CardList> implements ResponseParser {
    public final String cpSrc;
    public final long gid;
    public String cid;
    public String fromAction = null;
    public String updateTime;

    public ChapterCatalogRequest(long gid, String cpsrc) {
        super("chapter", NetMode.CHAPTER);
        this.gid = gid;
        this.cpSrc = cpsrc;
    }


    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
            postData.put("cpsrc", cpSrc);
            // org.json removes a key whose value is null, so when updateTime was never set the
            // body carries no "update_time".
            postData.put("update_time", updateTime);
            // Empty or null cid and fromAction are left out entirely rather than sent as empty
            // strings.
            if(!TextUtils.isEmpty(cid)){
                postData.put("cid", cid);
            }
            if (!TextUtils.isEmpty(fromAction)) {
                postData.put("fromaction", fromAction);
            }
            // The book key comes from a static helper, so its value is whatever is current when
            // the parameters are built.
            if (!TextUtils.isEmpty(NovelUtility.getBookKey())) {
                postData.put("trace_log", NovelUtility.getBookKey());
            }


            String abc = "";
            if (DEBUG && !TextUtils.isEmpty(abc)) {
                postData.put("abc", abc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            // Only in debug builds; the body is logged before it is turned into a string.
            StringUtils.logJson(postData, StringUtils.logPrefix("post data: "), "NovelCatalogTask");
        }
        String json = postData.toString();
        NameValuePair pair = new NameValuePair("data", json);
        pairs.add(pair);
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        if (out != null && request != null) {
            List<JSONObject> jsons = request.jsonList;
            if (jsons != null && jsons.size() > 0) {
                JSONObject json = jsons.get(0);
                return CardList.fromJson(json);
            }
        }
        return null;
    }

    @Override
    public ResponseParser<CardList> getParser() {
        return this;
    }
}
