/*
 * Builds a signed request for a single book link and parses the reply into a Label. The
 * constructor writes app_code, time, sign and union_appsid straight into the url as a query
 * string. getRequestParams returns the same four parameters as a list, and each of the two
 * computes its own timestamp. parseResponse reads the top-level JSON and copies novel.url into
 * Label.value.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.chapter.Label;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetRequest;
import network.NetResponse;
import net.NetworkUtils;
import network.ResponseParser;
import util.StringUtils;

public class MzBooksTask extends BaseAdapterHolder<Label> implements ResponseParser {
    public String unionAppsId;

    public MzBooksTask(String appsId) {
        super("", 1524);
        unionAppsId = appsId;
        StringBuilder strURL = new StringBuilder();
        strURL.append(NetworkUtils.getBaseUrl()).append("/novelopenapi/tool/getmzbooks");
        strURL.append('?');
        // Current Unix time in seconds. The sign input is the app code, this time and the secret
        // joined in that order, so time and sign must come from the same value.
        int now = (int) (System.currentTimeMillis() / 1000);
        String key = "YOUR_APP_CODE" + StringUtils.intToString(now, "") + "YOUR_SIGN_SECRET";
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("app_code", "YOUR_APP_CODE"));
        params.add(new NameValuePair("time", StringUtils.intToString(now, "")));
        params.add(new NameValuePair("sign", NetworkUtils.encodeBytes(key.getBytes(), false)));
        params.add(new NameValuePair("union_appsid", unionAppsId));
        // Joins the pairs as name=value with '&' between them and none before the first; values
        // are appended as they are.
        for (int i = 0, size = params.size(); i < size; i++) {
            NameValuePair param = params.get(i);
            if (i != 0) {
                strURL.append("&");
            }
            strURL.append(param.name);
            strURL.append("=");
            strURL.append(param.getValue());
        }
        url = strURL.toString();
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        // A null response or missing JSON gives null. A body without a "novel" object still gives
        // a Label whose value is left unset, and a "novel" object without "url" gives an empty
        // string.
        Label result = null;
        if (null != response) {
            JSONObject json = response.json;
            if (json != null) {
                result = new Label();
                JSONObject novel = json.optJSONObject("novel");
                if (novel != null) {
                    result.value = novel.optString("url");
                }
            }
        }
        return result;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        // Time and sign are recomputed on every call, so they can differ from the values already
        // in url when the call falls in a later second.
        int now = (int) (System.currentTimeMillis() / 1000);
        String key = "YOUR_APP_CODE" + StringUtils.intToString(now, "") + "YOUR_SIGN_SECRET";
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("app_code", "YOUR_APP_CODE"));
        params.add(new NameValuePair("time", StringUtils.intToString(now, "")));
        params.add(new NameValuePair("sign", NetworkUtils.encodeBytes(key.getBytes(), false)));
        params.add(new NameValuePair("union_appsid", unionAppsId));
        return params;
    }

    @Override
    public ResponseParser<Label> getResponseParser() {
        return this;
    }
}
