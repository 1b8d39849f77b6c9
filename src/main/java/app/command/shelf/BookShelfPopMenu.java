/*
 * Builds and shows the bookshelf's overflow menu. A process-wide instance, created on the first
 * getInstance call, keeps that call's context. showAt reads whether the shelf is empty and asks
 * buildMenuItems for the entries. It hands them, with a ShelfMoreMenuListener bound to this
 * object, to a fresh popup, shows it at the given coordinates and logs two statistics events.
 * Which entries appear depends on the shelf item count, the welfare config and two values in the
 * NOVEL_SP_BOOK_SHELF preferences.
 */
package app.command.shelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.chapter.WelfareInfo;

import app.novel.shelf.ActivityLifecycleListener;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.PopMenuType;
import app.novel.shelf.ShelfMoreMenuListener;
import app.novel.shelf.StoragePaths;

import prefs.PreferenceStore;

import app.ui.util.ToastUtils;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.ui.StatisticsLogger;

public class BookShelfPopMenu {
    public ActivityLifecycleListener popupMenu;
    public Context context;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile BookShelfPopMenu instance;

    /**
     * Only the first caller's context is stored; contexts passed later are ignored.
     */
    public static BookShelfPopMenu getInstance(Context context) {
        if (instance == null) {
            synchronized (BookShelfPopMenu.class) {
                if (instance == null) {
                    instance = new BookShelfPopMenu(context);
                }
            }
        }
        return instance;
    }

    public BookShelfPopMenu(Context context) {
        this.context = context;
    }

    public void showAt(View anchor, int x, int y) {
        boolean isShelfEmpty = NovelBookShelfManager.getInstance().getItemCount() <= 0;
        // Each call builds a new popup and drops the reference to the previous one.
        popupMenu = new ActivityLifecycleListener(anchor);
        List<StoragePaths> items = buildMenuItems(isShelfEmpty);
        if(items.size() == 0){
            ToastUtils.makeText(context, context.getResources().getString(R.string.novel_add_book_toshelf_tip)).show(false);
            return ;
        }
        this.popupMenu.menuItems = items;
        popupMenu.menuClickListener = new ShelfMoreMenuListener(this);
        this.popupMenu.show(x, y);
        // Both events are logged only after the popup has been shown.
        StatisticsLogger.onEvent("click", "popmenu");
        StatisticsLogger.onEvent("show", "edit");
    }

    /**
     * Builds the items in order: edit (only for a non-empty shelf), then grid/list toggle, then
     * add to home screen, new group and read history. Index is each item's position, e.g. a
     * non-empty shelf with the toggle puts history at 4.
     */
    public final List<StoragePaths> buildMenuItems(boolean isShelfEmpty) {
        List<StoragePaths> items = new ArrayList<StoragePaths>();
        int index = 0;
        if (!isShelfEmpty) {// 非空书架的情况下，有编辑菜单，否则没有
            String title = context.getString(R.string.novel_shelf_pop_menu_edit);
            StoragePaths editMenu = new StoragePaths(context, PopMenuType.POP_MENU_EDIT, title, 0);
            editMenu.setIcon(R.drawable.novel_shelf_pop_menu_edit);
            items.add(editMenu);

            index ++;
        }
        // The grid/list toggle appears when the user has used grid mode before or the loaded
        // config has a non-zero hasShelfSquare; a null config or missing preferences count as
        // neither.
        WelfareInfo welfareInfo = NovelBookShelfManager.getInstance().loadConfig(this.context);
        SharedPreferences shelfPrefs = PreferenceStore.getInstance("NOVEL_SP_BOOK_SHELF").preferences;
        boolean userGridMode = shelfPrefs != null && shelfPrefs.getBoolean("key_book_shelf_grid_mode_used", false);
        if (userGridMode || (welfareInfo != null && welfareInfo.hasShelfSquare != 0)) {
            SharedPreferences modePrefs = PreferenceStore.getInstance("NOVEL_SP_BOOK_SHELF").preferences;
            // Mode defaults to 2 and only 1 means grid, so with no stored value the shelf counts
            // as list mode and the item offered switches to grid mode.
            boolean isGridMode = (modePrefs != null ? modePrefs.getInt("key_book_shelf_mode", 2) : 2) == 1;
            if (!isGridMode) {
                String title = context.getString(R.string.novel_shelf_pop_menu_grid_mode);
                StoragePaths gridModeMenu = new StoragePaths(context, PopMenuType.POP_MENU_GRID_MODE, title, index);
                gridModeMenu.gridMode = true;
                gridModeMenu.setIcon(R.drawable.novel_shelf_pop_menu_grid_mode);
                items.add(gridModeMenu);
            } else {
                String title = context.getString(R.string.novel_shelf_pop_menu_list_mode);
                StoragePaths listModeMenu = new StoragePaths(context, PopMenuType.POP_MENU_LIST_MODE, title, index);
                listModeMenu.gridMode = false;
                listModeMenu.setIcon(R.drawable.novel_shelf_pop_menu_list_mode);
                items.add(listModeMenu);
            }
            index ++;
        }

        // Post-increment hands out the current index and then advances it; for example an empty
        // shelf without the toggle gives add-to-home 0, new group 1 and history 2. These two items
        // get no icon.
        items.add(new StoragePaths(context, PopMenuType.POP_MENU_ADD_TO_HOME,
                context.getString(R.string.novel_shelf_pop_menu_add_to_home), index++));
        items.add(new StoragePaths(context, PopMenuType.POP_MENU_NEW_GROUP,
                context.getString(R.string.novel_shelf_pop_menu_new_group), index++));

        String title = context.getString(R.string.novel_shelf_pop_menu_read_history);
        StoragePaths historyMenu = new StoragePaths(context, PopMenuType.POP_MENU_READ_HISTORY, title, index);
        historyMenu.gridMode = false;
        historyMenu.setIcon(R.drawable.novel_shelf_pop_menu_read_history);
        items.add(historyMenu);

        return items;
    }
}
