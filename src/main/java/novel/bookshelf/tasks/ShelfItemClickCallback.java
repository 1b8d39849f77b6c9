/*
 * Opens the screen for a tapped shelf item once a task returns a TextWithTime result, whose text
 * picks the route. "detail" starts the novel detail activity with a POST request built from the
 * book id. "content" with a non-empty label starts the third-party detail activity with that label
 * as an H5 URL, after adding frombox=true to its data parameter. A failure only posts message 4 to
 * the tab's data handler.
 */
package novel.bookshelf.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import app.chapter.TextWithTime;
import session.ReaderSessions;
import net.NetworkUtils;
import net.TaskCallback;
import util.StringUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ShelfItemClickCallback implements TaskCallback {
    public final NovelBookShelfTab shelfTab;

    public ShelfItemClickCallback(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void onSuccess(Object object) {
        TextWithTime parsedData = (TextWithTime) object;
        // A null result, or text other than "detail" or "content", opens nothing.
        if (parsedData != null) {
            Intent intent;
            Context ctx;
            if (!TextUtils.isEmpty(parsedData.text) && parsedData.text.equals("detail")) {
                // In the detail case the timestamp field holds the book id passed to
                // buildBookJsonOf.
                long bookId = parsedData.timestamp;
                String urlWithParams = NetworkUtils.getBaseRequestUrl() + "&type=detail";
                // The POST body is "data=" followed by the tab's JSON for this book.
                String data = StringUtils.newBuilder("data=").append(NovelBookShelfTab.buildBookJsonOf(this.shelfTab, bookId)).toString();
                Intent intent2 = new Intent(NovelBookShelfTab.getContextOf(this.shelfTab), DiscoveryNovelDetailActivity.class);
                intent2.putExtra("key_request_url", urlWithParams);
                intent2.putExtra("key_request_method", "post");
                intent2.putExtra("key_request_postdata", data);
                intent2.putExtra("key_novel_title", "\u4e66\u7c4d\u8be6\u60c5");
                intent2.putExtra("key_need_params", true);
                // CLEAR_TOP brings an existing detail activity in the task forward and closes the
                // activities above it, rather than stacking another copy.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The new task is needed when the context is not an Activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx = NovelBookShelfTab.getContextOf(this.shelfTab);
                ctx.startActivity(intent2);
            } else if (!TextUtils.isEmpty(parsedData.text) && parsedData.text.equals("content") && !TextUtils.isEmpty(parsedData.label)) {
                String h5Url = parsedData.label;
                // Mark the "data" query parameter with frombox=true
                try {
                    String dataP = Uri.parse(h5Url).getQueryParameter("data");
                    String dps = URLDecoder.decode(dataP, "UTF-8");
                    JSONObject params = new JSONObject(dps);
                    params.put("frombox", true);
                    String newdp = params.toString();
                    // This is a plain substring replace of the encoded old JSON with the encoded
                    // new JSON. If the URL encodes the parameter differently, nothing matches and
                    // the URL stays as it was.
                    h5Url = h5Url.replace(URLEncoder.encode(dps), URLEncoder.encode(newdp));
                } catch (Exception e) {
                    // Any parse, decode or JSON failure is only logged, and the unmodified h5Url
                    // is still opened.
                    e.printStackTrace();
                }
                String cloakedUrl = ReaderSessions.toLightStartUrl(h5Url);
                intent = new Intent(NovelBookShelfTab.getContextOf(this.shelfTab), DiscoveryThirdNovelDetailActivity.class);
                intent.putExtra("bdsb_light_start_url", cloakedUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx = NovelBookShelfTab.getContextOf(this.shelfTab);
                ctx.startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure() {
        Message.obtain(NovelBookShelfTab.getDataHandler(this.shelfTab), 4).sendToTarget();
    }
}
