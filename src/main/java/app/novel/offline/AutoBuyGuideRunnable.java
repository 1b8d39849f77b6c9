/*
 * Runnable that asks the reader plugin to show its main menu with the auto-buy option, using the
 * Context of the owning callback's data service.
 */
package app.novel.offline;

import android.content.Context;

import app.book.ReaderManager;
import com.baidu.searchbox.story.DataServiceCallbackImpl;

/**
 * Shows the main menu with the auto-buy option
 */
public class AutoBuyGuideRunnable implements Runnable {
    
    public final ContentLoadCallback callback;
    
    public AutoBuyGuideRunnable(ContentLoadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // The Context comes from the callback's service, so this runnable only needs the
        // ContentLoadCallback that posted it.
        Context ctx = DataServiceCallbackImpl.getContext(callback.service);
        ReaderManager.getInstance(ctx).invokePluginMethod("showMainMenuWithAutoBuy");
    }
}
