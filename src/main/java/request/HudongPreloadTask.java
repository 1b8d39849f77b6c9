package request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.novel.model.PageId;
import net.TaskCallback;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import novel.novel.reader.ui.danmu.util.util.DanmuManager;
import runtime.AppContext;

/**
 * Preloads the interaction (hudong) data of a chapter's pages: the server answers with the danmu
 * of the chapter ("danmu": [{"offset", "text"}]), which go to the DanmuManager under the cid.
 */
public class HudongPreloadTask extends BaseAdapterHolder<JSONObject> {
    public final String chapterKey;
    public final String cid;
    public final List<PageId> pages;

    public HudongPreloadTask(String chapterKey, String cid, List<PageId> pages) {
        super("hudong", NetMode.COMMENT);
        this.chapterKey = chapterKey;
        this.cid = cid;
        this.pages = pages;
        this.jsonParser = new app.novel.task.JsonParser() {
            @Override
            public Object parse(JSONObject json) {
                if (json == null) {
                    return null;
                }
                JSONObject data = json.optJSONObject("data");
                return data != null ? data : json;
            }
        };
        this.callback = new TaskCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                store(data);
            }
        };
    }

    public final void store(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONArray array = data.optJSONArray("danmu");
        if (array == null) {
            return;
        }
        List<DanmuManager.Item> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(new DanmuManager.Item(item.optInt("offset"), item.optString("text")));
            }
        }
        DanmuManager.getInstance(AppContext.getContext()).put(cid, items);
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>();
        params.add(new NameValuePair<>("chapter_key", chapterKey));
        params.add(new NameValuePair<>("cid", cid));
        JSONArray array = new JSONArray();
        if (pages != null) {
            for (PageId page : pages) {
                JSONObject object = new JSONObject();
                try {
                    object.put("index", page.index);
                    object.put("si", page.start);
                    object.put("ei", page.end);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        params.add(new NameValuePair<>("pages", array.toString()));
        return params;
    }
}
