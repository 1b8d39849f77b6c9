package pageinfo;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Hands a scheme result to a page; nothing is sent when the call named no callback.
 */
public class PageInfoWrapper {
    public final PageInfo pageInfo;

    public PageInfoWrapper(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void deliver(String callbackName, JSONObject result) {
        if (pageInfo == null || TextUtils.isEmpty(callbackName) || result == null) {
            return;
        }
        pageInfo.sendResult(callbackName, result.toString());
    }
}
