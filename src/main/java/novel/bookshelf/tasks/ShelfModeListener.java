/*
 * On a shelf mode change event, reapplies the stored shelf mode to the tab's mode switcher. When
 * the tab sits in the novel home activity, it also passes the list's current vertical scroll
 * offset to that activity.
 */
package novel.bookshelf.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import events.ShelfModeChangedEvent;
import app.handler.TypedHandler;
import prefs.PreferenceStore;

public class ShelfModeListener implements TypedHandler {
    public final NovelBookShelfTab shelfTab;

    public ShelfModeListener(NovelBookShelfTab tab) {
        this.shelfTab = tab;
    }

    @Override
    public void handle(Object object) {
        ShelfModeChangedEvent modeEvent = (ShelfModeChangedEvent) object;
        SharedPreferences prefPb = PreferenceStore.get("NOVEL_SP_BOOK_SHELF").preferences;
        // Mode 2 is used both when the store has no preferences and when the key is unset.
        int currentMode = prefPb != null ? prefPb.getInt("key_book_shelf_mode", 2) : 2;

        if (NovelBookShelfTab.getShelfModeSwitcherOf(this.shelfTab) != null) {
            NovelBookShelfTab.getShelfModeSwitcherOf(this.shelfTab).setMode(currentMode);
            // The tab's mode is read back from the switcher after setMode, so it holds whatever
            // the switcher accepted.
            NovelBookShelfTab.setShelfModeOf(this.shelfTab, NovelBookShelfTab.getShelfModeSwitcherOf(this.shelfTab).getMode());
        }

        Context ctx = this.shelfTab.getContext();
        if (ctx instanceof NovelHomeActivity) {
            int scrollY = NovelBookShelfTab.getRecyclerViewOf(this.shelfTab).computeVerticalScrollOffset();
            ((NovelHomeActivity) ctx).onShelfScrolled(scrollY, true);
        }
    }
}
