/*
 * Action for the shelf toast: tapping it calls PayPreviewManager.startNovelHome with the manager,
 * which it reaches through the shelf step and its BuySuccessRunnable.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import reader.OnToastActionListener;

public class ShelfDialogCallback implements OnToastActionListener {

    public final ShelfAddCallback shelfTask;

    public ShelfDialogCallback(ShelfAddCallback shelfAddCallback) {
        this.shelfTask = shelfAddCallback;
    }

    @Override
    public void onAction() {
        PayPreviewManager.startNovelHome(this.shelfTask.parent.manager);
    }
}
