/*
 * Passes a theme change to the chapter menu's parts: the chapter loader and the chapter switcher
 * each get onThemeChanged with the menu's context, and either one is skipped when its getter
 * returns null.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

public class ChangeChapterTask implements Runnable {

    public final ChangeChapterMenuView chapterMenu;

    public ChangeChapterTask(ChangeChapterMenuView menu) {
        this.chapterMenu = menu;
    }

    @Override
    public void run() {
        if (ChangeChapterMenuView.getChapterLoader(chapterMenu) != null) {
            ChangeChapterMenuView.getChapterLoader(chapterMenu)
                    .onThemeChanged(chapterMenu.getContext());
        }

        if (ChangeChapterMenuView.getChapterSwitcher(chapterMenu) != null) {
            ChangeChapterMenuView.getChapterSwitcher(chapterMenu)
                    .onThemeChanged(chapterMenu.getContext());
        }
    }
}
