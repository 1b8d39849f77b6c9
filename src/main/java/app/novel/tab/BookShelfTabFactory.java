/*
 * Tab fragment whose tab is a NovelBookShelfTab, wired through NovelStatUtils.register to four
 * event types, each with an action that holds the tab. Two registrations are keyed by this
 * fragment and two by string keys. After the base teardown, onDestroy unregisters those same keys
 * from NovelEventBus.
 */
package app.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.bookshelf.tasks.CopyNewTipDataTask;
import event.ShelfUpdateEvent;
import novel.shelf.NovelStatUtils;

import bookshelf.NewTipAction;
import bookshelf.ReadFlowUploadAction;
import bookshelf.ReadFlowUploadEvent;
import bookshelf.ShelfUpdateAction;
import bookshelf.SyncCompleteAction;
import bookshelf.SyncCompleteEvent;

import event.NovelEventBus;

public class BookShelfTabFactory extends BaseTabFragment {
    public NovelBookShelfTab bookShelfTab = null;

    public BookShelfTabFactory() {
    }

    @Override
    public NovelTab createTab(final Context context, TabData tabData) {
        // Kept in a field so that onResume can reach the shelf tab directly.
        bookShelfTab = new NovelBookShelfTab(context);
        NovelStatUtils.register(this, CopyNewTipDataTask.class, new NewTipAction(bookShelfTab));
        NovelStatUtils.register(this, ShelfUpdateEvent.class, new ShelfUpdateAction(bookShelfTab));
        NovelStatUtils.register("upload_readflow_event", ReadFlowUploadEvent.class, new ReadFlowUploadAction(bookShelfTab));
        NovelStatUtils.register("sync_complete_event", SyncCompleteEvent.class, new SyncCompleteAction(bookShelfTab));
        return bookShelfTab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the shelf tab on every resume, in addition to the base class's onResume
        // forwarding.
        bookShelfTab.onTabSelected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelEventBus.getInstance().unregister("upload_readflow_event");
        NovelEventBus.getInstance().unregister("sync_complete_event");
        NovelEventBus.getInstance().unregister(this);
        NovelEventBus.getInstance().unregister(this);
    }
}
