/*
 * Handles a shelf reload event by calling the tab's openShelfEditorOf with the fixed arguments
 * false, -1 and 0, whatever the event holds.
 */
package novel.bookshelf.tasks;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import events.ShelfReloadEvent;
import app.handler.TypedHandler;

public class ShelfReloadListener implements TypedHandler {
    public final NovelBookShelfTab shelfTab;

    public ShelfReloadListener(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void handle(Object object) {
        ShelfReloadEvent reloadEvent = (ShelfReloadEvent) object;
        NovelBookShelfTab.openShelfEditorOf(this.shelfTab, false, -1L, 0);
    }
}
