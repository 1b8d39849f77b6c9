package offline;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Fields of a book's extra JSON: its content source ("source"), cp id ("cpid"), type ("type"),
 * url ("url") and the raw JSON itself.
 */
public class BookExtra {
    public String source;
    public String cpid;
    public int type;
    public String url;
    public String extra;

    public BookExtra(String source, String cpid, int type, String url, String extra) {
        this.source = source;
        this.cpid = cpid;
        this.type = type;
        this.url = url;
        this.extra = extra;
    }

    /**
     * Fills the fields from the JSON; empty or malformed JSON leaves them as they are.
     */
    public void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);
            source = jo.optString("source", source);
            cpid = jo.optString("cpid", cpid);
            type = jo.optInt("type", type);
            url = jo.optString("url", url);
            extra = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
