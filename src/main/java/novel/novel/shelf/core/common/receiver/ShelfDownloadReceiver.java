package novel.novel.shelf.core.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * Hears a book download start or finish: the shelf tab notes the time, restarts its progress
 * poller and reloads its books.
 */
public class ShelfDownloadReceiver extends BroadcastReceiver {
    public final NovelBookShelfTab shelfTab;

    public ShelfDownloadReceiver(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        this.shelfTab.onDownloadUpdate();
        NovelBookShelfTab.ensureOfflineThreadOf(this.shelfTab);
        NovelBookShelfTab.initDataAndRefreshOf(this.shelfTab);
    }
}
