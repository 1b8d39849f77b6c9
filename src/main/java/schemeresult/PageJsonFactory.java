package schemeresult;

import org.json.JSONException;
import org.json.JSONObject;

import pageinfo.PageInfoJsonWrapper;
import pageinfo.PageInfoWrapper;
import scheme.CallbackHandler;
import scheme.NullableUriHolder;

/**
 * Builds the result JSON of a scheme call ({"status", "message", "data"}; status 0 is success)
 * and sends it to the page's callback, named by the call's "callback" parameter.
 */
public final class PageJsonFactory {

    private PageJsonFactory() {
    }

    public static JSONObject createForIndex(JSONObject data, int status) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", String.valueOf(status));
            result.put("message", status == 0 ? "ok" : "error");
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject errorResult(JSONObject data, int status) {
        return createForIndex(data, status);
    }

    public static JSONObject successResult(CallbackHandler page, NullableUriHolder holder, int status) {
        return create(page == null ? null : new PageInfoWrapper(page), holder, status);
    }

    public static JSONObject create(PageInfoWrapper page, NullableUriHolder holder, int status) {
        JSONObject result = createForIndex(null, status);
        send(page, holder, result);
        return result;
    }

    public static JSONObject createWithExtra(PageInfoJsonWrapper page, NullableUriHolder holder, JSONObject result) {
        send(page, holder, result);
        return result;
    }

    public static void send(PageInfoWrapper page, NullableUriHolder holder, JSONObject result) {
        if (page == null || holder == null) {
            return;
        }
        page.deliver(holder.params.get("callback"), result);
    }
}
