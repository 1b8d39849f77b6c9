package network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed server reply: the whole JSON (under json, data and body), its errno and timestamp, and
 * one NetRequest per action it answers.
 */
public class NetResponse {
    public final int statusCode;
    public final String text;
    public final JSONObject json;
    public final JSONObject data;
    public final JSONObject body;
    public int errorCode;
    public long time;
    public long serverTime;
    public final List<NetRequest> requests = new ArrayList<>();

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public NetResponse(int statusCode, String text) throws JSONException {
        this.statusCode = statusCode;
        this.text = text;
        json = new JSONObject(text);
        data = json;
        body = json;
        errorCode = json.optInt("errno", 0);
        time = json.optLong("timestamp", 0L);
        serverTime = time;
        Iterator<String> categories = json.keys();
        while (categories.hasNext()) {
            String category = categories.next();
            JSONObject group = json.optJSONObject(category);
            if (group == null) {
                continue;
            }
            Iterator<String> actions = group.keys();
            while (actions.hasNext()) {
                String action = actions.next();
                JSONObject part = group.optJSONObject(action);
                if (part != null) {
                    requests.add(new NetRequest(category, action, part));
                }
            }
        }
    }

    public NetRequest findRequest(String category, String action) {
        for (NetRequest request : requests) {
            if (request.category.equals(category) && request.action.equals(action)) {
                return request;
            }
        }
        return null;
    }
}
