package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.chaptermenu.BookmarkMenuFragment;
import app.chaptermenu.ChapterMenuFragment;
import app.chaptermenu.SortClickListener;
import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import app.tabview.TabItem;

/**
 * The catalog menu: the chapter tab (ChapterMenuFragment) and the bookmark tab
 * (BookmarkMenuFragment), drawn in the day or night colour mode. A tap on a chapter opens it.
 */
public class ChangeChapterMenuView extends BMenuView implements View.OnClickListener, AdapterView.OnItemClickListener {
    /** A tab of the menu, drawn again when the colour mode changes. */
    public interface ThemedTab {
        void onThemeChanged(Context context);
    }

    public a_2 alphaMode = a_2.Day;
    public ThemedTab chapterFragment;
    public ThemedTab bookmarkFragment;
    public final ChapterMenuFragment chapterTab = new ChapterMenuFragment();
    public final BookmarkMenuFragment bookmarkTab = new BookmarkMenuFragment();
    public final View chapterContainer;
    public final View bookmarkContainer;
    public final TabItem sortItem;
    public boolean tabsAdded;

    public ChangeChapterMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bdreader_change_chapter_menu, this, true);
        contentView = findViewById(R.id.change_chapter_content);
        chapterContainer = findViewById(R.id.change_chapter_chapters);
        bookmarkContainer = findViewById(R.id.change_chapter_bookmarks);
        chapterTab.menuView = this;
        bookmarkTab.menuView = this;
        chapterFragment = chapterTab;
        bookmarkFragment = bookmarkTab;
        TextView sort = (TextView) findViewById(R.id.change_chapter_sort);
        sortItem = new TabItem(0, sort.getText(), context);
        sortItem.textView = sort;
        chapterTab.sortItem = sortItem;
        sort.setOnClickListener(new SortClickListener(chapterTab, sortItem));
        findViewById(R.id.change_chapter_tab_chapters).setOnClickListener(this);
        findViewById(R.id.change_chapter_tab_bookmarks).setOnClickListener(this);
    }

    @Override
    public void show() {
        if (!tabsAdded && getContext() instanceof Activity) {
            tabsAdded = true;
            ((Activity) getContext()).getFragmentManager().beginTransaction()
                    .add(R.id.change_chapter_chapters, chapterTab)
                    .add(R.id.change_chapter_bookmarks, bookmarkTab)
                    .commitNow();
        } else if (tabsAdded) {
            chapterTab.refresh();
            if (bookmarkTab.adapter != null) {
                bookmarkTab.adapter.notifyDataSetChanged();
            }
        }
        if (tabsAdded) {
            // the tabs take the page's day or night colours (the chapter list is made anew), then the taps
            new app.reader.menu.ChangeChapterTask(this).run();
            ChapterMenuFragment.getListView(chapterTab).setOnItemClickListener(this);
        }
        super.show();
    }

    /** The chapter and bookmark tab buttons. */
    @Override
    public void onClick(View v) {
        boolean bookmarks = v.getId() == R.id.change_chapter_tab_bookmarks;
        chapterContainer.setVisibility(bookmarks ? View.GONE : View.VISIBLE);
        bookmarkContainer.setVisibility(bookmarks ? View.VISIBLE : View.GONE);
        findViewById(R.id.change_chapter_sort).setVisibility(bookmarks ? View.GONE : View.VISIBLE);
    }

    /** A tap on a chapter of the list: the menu closes and the chapter opens at its start. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReaderController reader = AppState.getReaderController();
        if (reader == null) {
            return;
        }
        reader.runAction("menu_hide");
        reader.openChapter(ChapterMenuFragment.getAdapter(chapterTab).toChapterIndex(position), "");
        reader.refreshReader();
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
