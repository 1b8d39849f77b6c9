package request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.novel.task.JsonParser;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import recommend.NovelItem;

/**
 * Asks the novel server for one page of books recommended beside a book in the read-aloud panel.
 * The reply lists them under "list", at its top or in its "data".
 */
public class PageRequest extends BaseAdapterHolder<List<NovelItem>> {
    public final String bookId;
    public final int page;

    public PageRequest(String bookId, int page) {
        super("ttsrecommend", NetMode.NOVEL);
        this.bookId = bookId;
        this.page = page;
        this.jsonParser = new JsonParser() {
            @Override
            public Object parse(JSONObject json) {
                if (json == null) {
                    return null;
                }
                JSONObject data = json.optJSONObject("data");
                JSONArray array = (data != null ? data : json).optJSONArray("list");
                List<NovelItem> items = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        NovelItem item = NovelItem.fromJson(array.optJSONObject(i));
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                return items;
            }
        };
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>();
        params.add(new NameValuePair<>("gid", bookId));
        params.add(new NameValuePair<>("page", page));
        return params;
    }
}
