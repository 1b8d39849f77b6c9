/*
 * Handles a back tap on the personal page. It steps the embedded web page back through its history
 * when it can, and otherwise closes the activity.
 */
package novel.ui;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class BackClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;

    public BackClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BdSailorWebView webview;
        // Goes back only when three checks pass: a web page exists, its web view is null or its
        // a() returns false, and the holder reports history to go back to. If any check fails, the
        // activity finishes instead.
        if (DiscoveryNovelPersonalActivity.getWebPage(this.activity) != null && ((webview = DiscoveryNovelPersonalActivity.getWebPage(this.activity).getWebViewHolder().webView) == null || !webview.a()) && DiscoveryNovelPersonalActivity.getWebPage(this.activity).getWebViewHolder().canGoBack()) {
            DiscoveryNovelPersonalActivity.getWebPage(this.activity).goBack();
        } else {
            this.activity.finish();
        }
    }
}
