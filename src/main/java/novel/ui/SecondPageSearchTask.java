/*
 * Runs a JavaScript callback, built from the stored url and refresh flag, in the second page's web
 * view, reaching the activity through the holder's this$0 field.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity.JsInterface;

import app.novel.offline.NovelUtility;

public class SecondPageSearchTask implements Runnable {
    public final JsInterface holder;
    public final String url;
    public final boolean refresh;
    public SecondPageSearchTask(final JsInterface holder_, final String url_, final boolean refresh_) {
        holder = holder_;
        url = url_;
        refresh = refresh_;
    }

    @Override
    public void run() {
        // If the activity has no web page, nothing runs.
        if (DiscoveryNovelSecondActivity.getWebPage(holder.this$0) != null) {
            String callback = NovelUtility.buildJsCallback(url, refresh);
            DiscoveryNovelSecondActivity.getWebPage(holder.this$0).getWebView().loadJavaScript(callback, null);
        }
    }
}
