/*
 * Runnable that calls a named JavaScript function in the detail activity's web view with one
 * string argument. run checks that the web container and its web view both exist, then loads
 * javascript:name("...") with the payload quoted. If either object is missing, it does nothing.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import org.json.JSONObject;

import util.StringUtils;

public class JsCallbackRunnable implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final String callbackName;

    public final String payload;

    public JsCallbackRunnable(DiscoveryNovelDetailActivity activity, String callbackName, String payload) {
        this.activity = activity;
        this.callbackName = callbackName;
        this.payload = payload;
    }


    @Override
    public void run() {
        if (DiscoveryNovelDetailActivity.getWebContainer(this.activity) != null && DiscoveryNovelDetailActivity.getWebContainer(this.activity).getWebView() != null) {
            // String.valueOf turns a null payload into the text null before quoting.
            // JSONObject.quote escapes quotes and backslashes, so the payload a"b becomes "a\"b"
            // and does not end the literal early.
            String quotedPayload = JSONObject.quote(String.valueOf(this.payload));
            DiscoveryNovelDetailActivity.getWebContainer(this.activity).getWebView().loadJavaScript(StringUtils.appendAndBuild(StringUtils.builder("javascript:").append(this.callbackName).append("("), quotedPayload, ");"), null);
        }
    }
}
