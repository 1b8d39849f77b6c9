package shelftask;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.List;

import app.novel.shelf.NovelBookShelfManager;
import app.shelf.adapter.ShelfDelegateAdapter;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelBookShelfItemInfo;

/**
 * Reads the shelf's books from the database (on a pool thread), then hands them to the shelf
 * list on the main thread and updates the empty view, refresh state and header.
 */
public class LoadFeedsTask implements Runnable {
    public final NovelBookShelfTab shelfTab;

    public LoadFeedsTask(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void run() {
        Context context = NovelBookShelfTab.getContextOf(this.shelfTab);
        if (context == null) {
            return;
        }
        final List<NovelBookShelfItemInfo> items = NovelBookShelfManager.getInstance().getSortedItems(context);
        NovelStatUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                ShelfDelegateAdapter adapter = NovelBookShelfTab.getShelfAdapterOf(shelfTab);
                if (adapter == null) {
                    return;
                }
                adapter.setItems(items);
                adapter.refresh(true);
                shelfTab.updateEmptyState();
                NovelBookShelfTab.updateRefreshStateOf(shelfTab);
                NovelBookShelfTab.updateListHeaderOf(shelfTab, false);
            }
        });
    }
}
