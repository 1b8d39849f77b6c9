package recommend;

import org.json.JSONObject;

/**
 * One recommended book: its id and title.
 */
public class NovelItem {
    public String gid;
    public String title;

    public static NovelItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NovelItem item = new NovelItem();
        item.gid = json.optString("gid");
        item.title = json.optString("title");
        return item;
    }
}
