/*
 * Opens the novel page matching a redirect result. On error it posts a network error toast task
 * through postToMain. On success the result's text picks the target. "detail" opens the book
 * detail activity with a POST request built from the gid in the result's timestamp and the stored
 * fromAction. "content" opens the third-party detail activity on the label URL after adding
 * frombox to its data parameter. Any other text, or a null result, opens nothing.
 */
package novel.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.AppContext;
import novel.shelf.NovelStatUtils;
import app.chapter.TextWithTime;
import net.NetworkUtils;
import net.TaskCallback;
import session.ReaderSessions;

public class RedirectCallback implements TaskCallback {

    /**
     * Sent as fromaction in the detail POST data; the content path leaves it out.
     */
    public final String fromAction;

    public RedirectCallback(NovelJsHandler tmp, String fromAction) {
        this.fromAction = fromAction;
    }

    @Override
    public void onError() {
        NovelStatUtils.postToMain(new NetErrorToastTask(this));
    }

    @Override
    public void onSuccess(Object param) {
        TextWithTime dataInfo = (TextWithTime) param;
        if (dataInfo != null) {
            if (!TextUtils.isEmpty(dataInfo.text) && dataInfo.text.equals("detail")) {
                // The detail branch reads the book id from the timestamp field, not from the text.
                long bookId = dataInfo.timestamp;
                String detailUrl = NetworkUtils.getNovelApiUrl() + "&type=detail";
                JSONObject dataObj = new JSONObject();
                try {
                    dataObj.put("gid", bookId);
                    dataObj.put("fromaction", fromAction);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // e.g. gid 123 and fromAction "shelf" give data={"gid":123,"fromaction":"shelf"};
                // if a put fails it is printed and the body holds whatever was added.
                String detailPostData = "data=" + dataObj.toString();

                Intent intent = new Intent(AppContext.getContext(), DiscoveryNovelDetailActivity.class);
                intent.putExtra("key_request_url", detailUrl);
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", detailPostData);
                intent.putExtra("key_novel_title", "\u4e66\u7c4d\u8be6\u60c5");
                intent.putExtra("key_need_params", true);
                // Both flags are set because the start goes through the application context, not
                // an Activity; CLEAR_TOP reuses an existing detail screen by clearing activities
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
                Log.d(NovelJsHandler.logTag, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
                Log.d(NovelJsHandler.logTag, "detail gid " + bookId);
                Log.d(NovelJsHandler.logTag, "intent " + intent.toString());
            } else if (!TextUtils.isEmpty(dataInfo.text) && dataInfo.text.equals("content")) {
                // A content answer without a label opens nothing.
                if (!TextUtils.isEmpty(dataInfo.label)) {

                    String contentUrl = dataInfo.label;
                    try {
                        Uri url = Uri.parse(contentUrl);
                        // The data parameter is decoded, parsed as JSON, given frombox true and
                        // swapped back in encoded form; if the encoded old value is not found the
                        // URL stays unchanged, and any parse failure also keeps the original URL.
                        String contentUrlFlag = url.getQueryParameter("data");
                        contentUrlFlag = URLDecoder.decode(contentUrlFlag, "UTF-8");
                        JSONObject contentParam = new JSONObject(contentUrlFlag);
                        contentParam.put("frombox", true);
                        String newFlag = contentParam.toString();
                        contentUrl = contentUrl.replace(URLEncoder.encode(contentUrlFlag), URLEncoder.encode(newFlag));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The URL, changed or not, is converted to a light start URL before being
                    // handed to the activity.
                    String contentUrl1 = ReaderSessions.toLightStartUrl(contentUrl);

                    Intent intent = new Intent(AppContext.getContext(), DiscoveryThirdNovelDetailActivity.class);
                    intent.putExtra("bdsb_light_start_url", contentUrl1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getContext().startActivity(intent);

                    Log.d(NovelJsHandler.logTag, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
                    Log.d(NovelJsHandler.logTag, "o2o URL " + contentUrl1);
                    Log.d(NovelJsHandler.logTag, "intent " + intent.toString());
                }
            }
        }
    }
}
