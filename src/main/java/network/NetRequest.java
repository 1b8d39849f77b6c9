package network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The part of a server reply that answers one action: {"novel": {"<action>": {"errno": 0, "data": ...}}}.
 * The data objects are kept under each name the parsers read them by.
 */
public class NetRequest {
    public final String category;
    public final String action;
    public final JSONObject json;
    public int errorCode;
    public List<JSONObject> dataList;
    public List<JSONObject> jsonList;
    public List<JSONObject> results;
    public List<JSONObject> items;

    public NetRequest(String category, String action, JSONObject json) {
        this.category = category;
        this.action = action;
        this.json = json;
        errorCode = json.optInt("errno", 0);
        // "data" may be one object or an array of them; without it the list stays null.
        List<JSONObject> list = null;
        Object data = json.opt("data");
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(item);
                }
            }
        } else if (data instanceof JSONObject) {
            list = new ArrayList<>(1);
            list.add((JSONObject) data);
        }
        dataList = list;
        jsonList = list;
        results = list;
        items = list;
    }
}
