/*
 * Main-thread step that PlayerCallback posts with the product list it received.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.chapter.BeanProductList;
import app.novel.pay2.PayPreviewPanel;

public class SetPlayerStateRunnable implements Runnable{
    public final PlayerCallback parent;
    public final BeanProductList products;

    public SetPlayerStateRunnable(PlayerCallback parent, BeanProductList products) {
        this.parent = parent;
        this.products = products;
    }

    @Override
    public void run() {
        // Needs both a non-null product list and a pay preview panel. The list is stored on the
        // panel as halfBuyInfo before selectHalfBuyOption is called with the parent's index.
        if (products != null && NovelDownloadListActivity.getPayPreviewPanel(parent.activity) != null) {
            PayPreviewPanel panel = NovelDownloadListActivity.getPayPreviewPanel(parent.activity);
            panel.halfBuyInfo = products;
            panel.selectHalfBuyOption(parent.index);
        }
    }
}
