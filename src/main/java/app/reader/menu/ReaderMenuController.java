package app.reader.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChangePageMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.example.novelaarmerge.R;

import app.book.BookInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.reader.controller.ReaderController;
import bookmark.Bookmark;

/**
 * Shows and hides the reader's menu panel and keeps it in step with the screen orientation.
 * needsRefresh marks a menu to redraw the next time it is shown. Laid over the reader: the main
 * menu, whose buttons open the sub-menus (catalog, font and settings, brightness, page turning),
 * add a bookmark, switch night mode, and carry the host's items (download, comment). The host's
 * campaign bar lies under them, laid by the reading-time bar when a page is drawn.
 */
public class ReaderMenuController implements View.OnClickListener {
    public BMenuView menuView;
    public Activity activity;
    /** The book the reader was opened with. */
    public BookInfo bookInfo;
    /** The host's items for this book's menu, null without a host. */
    public ReaderMenu hostMenu;
    public ChangeChapterMenuView chapterMenu;
    public TextSizeMenuView textSizeMenu;
    public BrightMenuView brightMenu;
    public ChangePageMenuView changePageMenu;
    public SpeechControlMenuView speechMenu;
    public String orientation = "portrait";
    public boolean needsRefresh;
    /** The reader whose actions the menu items run (its actions map, by id). */
    public base.ReaderBase commandController = AppState.getReaderController();
    /** Hears the menu's statistic events (item clicks with the report parameter). */
    public statistic.NovelStatisticListener eventReporter = statistic.StatisticManager.sInstance.listener;

    public ReaderMenuController() {
    }

    /** Lays the main menu, hidden, over the reader; the book's bookmarks are read from its file. */
    public ReaderMenuController(Activity activity, BookInfo bookInfo) {
        this.activity = activity;
        this.bookInfo = bookInfo;
        ReaderHost host = ReaderManager.getInstance(activity).host;
        MainMenuView main = new MainMenuView(activity);
        main.setButtonListener(this);
        menuView = add(main);
        ReaderController reader = AppState.getReaderController();
        if (reader != null && bookInfo != null && bookInfo.gid != null) {
            reader.bookmarkStore.load(ReaderManager.bookmarkFile(bookInfo));
        }
        if (host != null && bookInfo != null) {
            hostMenu = host.createReaderMenu(bookInfo);
        }
        if (hostMenu != null) {
            // the host's items (comment) join the menu's row of buttons
            LinearLayout row = (LinearLayout) main.findViewById(R.id.main_menu_items);
            main.hostMenu = hostMenu;
            main.book = bookInfo;
            // the host's add-to-shelf button for the book
            View shelfButton = host.createTipView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW", bookInfo);
            if (shelfButton != null) {
                row.addView(shelfButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            for (MenuItem item : hostMenu.items) {
                Button button = new Button(activity);
                button.setText(item.title);
                button.setOnClickListener(new VipPurchaseListener(main, item));
                row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        } else {
            main.findViewById(R.id.main_menu_download).setVisibility(View.GONE);
        }
    }

    private <T extends BMenuView> T add(T menu) {
        menu.setVisibility(View.GONE);
        menu.setOnItemClickListener(new MenuItemClickListener(this));
        activity.addContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return menu;
    }

    public boolean isShowing() {
        return (menuView != null && menuView.isShowing()) || (chapterMenu != null && chapterMenu.isShowing())
                || (textSizeMenu != null && textSizeMenu.isShowing()) || (brightMenu != null && brightMenu.isShowing())
                || (changePageMenu != null && changePageMenu.isShowing()) || (speechMenu != null && speechMenu.isShowing());
    }

    public void hide() {
        for (BMenuView menu : new BMenuView[]{menuView, chapterMenu, textSizeMenu, brightMenu, changePageMenu, speechMenu}) {
            if (menu != null) {
                menu.hide();
            }
        }
        manager.ReaderMenuManager.getInstance().activeMenu = null;
    }

    /** Shows the main menu (the middle tap). */
    public void showMainMenu() {
        show(menuView);
    }

    /** Shows one menu in place of the others. */
    public void show(BMenuView menu) {
        hide();
        if (menu != null) {
            menu.show();
            manager.ReaderMenuManager.getInstance().activeMenu = menu;
        }
    }

    /** A button of the menus: opens its sub-menu or runs its item. */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        ReaderController reader = AppState.getReaderController();
        if (id == R.id.main_menu_catalog) {
            if (chapterMenu == null) {
                chapterMenu = add(new ChangeChapterMenuView(activity));
            }
            show(chapterMenu);
        } else if (id == R.id.main_menu_settings) {
            if (textSizeMenu == null) {
                textSizeMenu = add(new TextSizeMenuView(activity));
                textSizeMenu.changePageButton.setOnClickListener(this);
            }
            show(textSizeMenu);
        } else if (id == R.id.text_size_change_page) {
            if (changePageMenu == null) {
                changePageMenu = add(new ChangePageMenuView(activity));
            }
            show(changePageMenu);
        } else if (id == R.id.main_menu_brightness) {
            if (brightMenu == null) {
                brightMenu = add(new BrightMenuView(activity));
            }
            show(brightMenu);
        } else if (id == R.id.main_menu_night) {
            if (reader != null) {
                if (reader.isNightMode()) {
                    reader.switchToDay();
                } else {
                    reader.switchToNight();
                }
                onBackgroundChanged();
            }
        } else if (id == R.id.main_menu_listen) {
            // reading aloud starts, with its menu (the stop timer)
            if (reader != null && reader.voiceManager != null) {
                new app.reader.control.VoiceStartTask(reader.voiceManager).run();
            }
            if (speechMenu == null) {
                speechMenu = add(new SpeechControlMenuView(activity));
            }
            show(speechMenu);
        } else if (id == R.id.main_menu_bookmark) {
            addBookmark(reader);
        } else if (id == R.id.main_menu_download) {
            if (hostMenu.offlineDownloadHandler instanceof novel.ui.OfflineDownloadHandler) {
                // the download list opens over the reader, which shows no menu when back
                if (((novel.ui.OfflineDownloadHandler) hostMenu.offlineDownloadHandler).handleMenuClick(4, activity, bookInfo)) {
                    hide();
                }
            }
        }
    }

    /** Marks the place read (the first position on screen, else the whole chapter) and saves it. */
    public void addBookmark(ReaderController reader) {
        if (reader == null || reader.pageView == null) {
            return;
        }
        int chapterIndex = reader.pageView.state.chapterIndex;
        io.ReadPosition first = reader.pageView.firstPosition;
        Bookmark bookmark = first != null
                ? new Bookmark(chapterIndex, first.paragraphIndex, first.elementIndex, first.charIndex)
                : new Bookmark(chapterIndex, -1, -1, -1);
        app.book.ChapterItem chapter = reader.getChapterList() != null ? reader.getChapterList().getItem(chapterIndex) : null;
        if (chapter != null) {
            bookmark.chapterId = chapter.cid;
            bookmark.text = chapter.title;
        }
        bookmark.time = System.currentTimeMillis();
        reader.bookmarkStore.add(bookmark);
        app.ui.util.CommonUtils.showToast(activity.getString(R.string.bdreader_bookmark_added));
        new BookmarkClickTask((MainMenuView) menuView, null, bookmark.chapterId).run();
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /** Redraws the main menu. */
    public void refresh() {
        needsRefresh = false;
        if (menuView instanceof MainMenuView) {
            ((MainMenuView) menuView).refresh();
        }
    }

    /** Auto-scrolling a step faster (the page keys while auto-scrolling). */
    public void increaseAutoSpeed() {
        app.reader2.AutoScroller.setSpeed(app.reader2.AutoScroller.speed + 1);
    }

    public void decreaseAutoSpeed() {
        app.reader2.AutoScroller.setSpeed(app.reader2.AutoScroller.speed - 1);
    }

    /** The background colour changed: the page and the menu are drawn again. */
    public void onBackgroundChanged() {
        if (commandController != null) {
            commandController.refreshView();
        }
        refresh();
    }

    /** The parameter the menu's click reports carry: the open book's id. */
    public String getReportParam() {
        return commandController != null ? commandController.getBookId() : "";
    }

    /** The preferences page opens over the reader: the menu closes first. */
    public void beforeOpenPreferences() {
        hide();
    }

    /** Line spacing or font size is about to change: the pages are laid out again afterwards. */
    public void onLineSpaceClick() {
        needsRefresh = true;
    }

    public void onFontSizeClick() {
        needsRefresh = true;
    }

    /** One font size step up (larger) or down, within the sizes the profile offers. */
    public static void changeFontSize(ReaderMenuController menu, boolean larger) {
        app.reader.controller.ReaderController reader = AppState.getReaderController();
        if (reader == null) {
            return;
        }
        option.EnumOption<logic.ProfileSettings.FontSize> option = reader.getProfileSettings().fontSettings;
        logic.ProfileSettings.FontSize[] sizes = logic.ProfileSettings.FontSize.values();
        int index = option.get().ordinal() + (larger ? 1 : -1);
        if (index >= 0 && index < sizes.length) {
            option.set(sizes[index]);
        }
    }

    /** Lays the pages out again after a line-spacing or font-size change. */
    public void refreshLayout() {
        if (!needsRefresh) {
            return;
        }
        needsRefresh = false;
        app.reader.controller.ReaderController reader = AppState.getReaderController();
        if (reader != null) {
            reader.clearPageCache();
            reader.refreshView();
        }
    }

    /** The menu finished hiding: the reader in front no longer shows it. */
    public void onMenuHidden() {
        org.geometerplus.android.fbreader.FBReader reader = AppState.getFbReader();
        if (reader != null) {
            reader.j2();
        }
    }
}
