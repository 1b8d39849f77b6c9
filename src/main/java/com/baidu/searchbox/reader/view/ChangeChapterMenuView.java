package com.baidu.searchbox.reader.view;

import android.content.Context;

/**
 * The catalog menu: the chapter tab (ChapterMenuFragment) and the bookmark tab
 * (BookmarkMenuFragment), drawn in the day or night colour mode.
 */
public class ChangeChapterMenuView extends BMenuView {
    /** A tab of the menu, drawn again when the colour mode changes. */
    public interface ThemedTab {
        void onThemeChanged(Context context);
    }

    public a_2 alphaMode = a_2.Day;
    public ThemedTab chapterFragment;
    public ThemedTab bookmarkFragment;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public a_2 getAlphaMode() {
        return alphaMode;
    }

    /** Switches between the day and the night colour mode. */
    public void l() {
        alphaMode = alphaMode == a_2.Day ? a_2.Night : a_2.Day;
    }

    /** The chapter tab, which loads the chapter list. */
    public static ThemedTab getChapterLoader(ChangeChapterMenuView menu) {
        return menu.chapterFragment;
    }

    /** The bookmark tab, refreshed when the menu opens. */
    public static ThemedTab getChapterSwitcher(ChangeChapterMenuView menu) {
        return menu.bookmarkFragment;
    }
}
