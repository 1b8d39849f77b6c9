package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import actionbar.ActionBarHolder;
import activity.BaseFragmentActivity;
import app.command.shelf.BookShelfPopMenu;
import app.novel.shelf.ShelfTabHost;
import app.novel.shelf.TabViewFactory;
import app.novel.tab.HomeTabConfigTask;
import app.novel.tab.NovelTopTabFragment;
import app.novel.tab.TabData;
import app.novel.tab.TabManager;
import app.novel.tab.TabSwitchListener;
import fragment.NovelBaseFragment;
import home.HomeEvent;
import hometab.HomeTabInfo;
import net.NetworkUtils;
import net.TaskCallback;
import novel.ui.HomeActionBarSetupTask;
import novel.ui.HomeDelayedLoadTask;
import novel.ui.HomeRefreshTask;
import novel.ui.HomeTabSwitcher;
import novel.ui.NovelHomeViewHandler;
import novel.ui.SearchClickListener;

/**
 * The novel home, the program's launcher activity: the book store (Recommend, Male and Female
 * pages) and the bookshelf under a bottom bar. The "param" extra holds JSON with "tab" (1000 home,
 * 1001 male, 1002 female, 900 shelf) and "fromaction".
 */
public class NovelHomeActivity extends BaseFragmentActivity {
    public static final String PAGE_NAME = "novel_home";
    public static final String TAB_BOOK_STORE = "book_store";
    public static final String TAB_SHELF = "shelf";
    public static final int TAB_CODE_HOME = 1000;
    public static final int TAB_CODE_SHELF = 900;

    /**
     * Where the home was opened from, for the statistics of its pages.
     */
    public static String statSource = "novel";
    public static String fromAction = "novel";
    public static boolean isActive;

    public enum Tab {
        BOOKSHELF,
        RECOMMEND
    }

    public enum Channel {
        MALE,
        FEMALE
    }

    public ActionBarHolder actionBarHolder;
    public TitleBar titleBar;
    public String titleText;
    public View rightActions;
    /** The shelf's "more" button, shown while the shelf tab is. */
    public View shelfMoreButton;
    public View shelfHeader;
    public ViewGroup contentFrame;
    /** The bottom bar: the first commit's tab host builder and the tab host it made. */
    public ShelfTabHost tabBuilder;
    public HomeFragmentTabHost tabHost;
    public HomeTabSwitcher tabSwitcher;
    public NovelHomeViewHandler viewHandler;
    public NovelBaseFragment bookStoreFragment;
    public NovelBaseFragment shelfFragment;
    /** The bottom tabs the server's tab config added, by tag, and their fragments once made. */
    public final Map<String, TabData> configTabs = new LinkedHashMap<>();
    public final Map<String, NovelBaseFragment> configFragments = new LinkedHashMap<>();
    /** The bottom tab shown; null until the tab host shows one. */
    public String currentTab;
    public int shelfDefaultTab;
    public boolean showTitleBar = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExecutorService fileExecutor;

    /**
     * Opens the home at the given tab; from is the statistics source of the opener.
     */
    public static void launch(Context context, String from, Tab tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelHomeActivity.class);
        JSONObject param = new JSONObject();
        try {
            param.put("tab", tab == Tab.BOOKSHELF ? TAB_CODE_SHELF : TAB_CODE_HOME);
            if (!TextUtils.isEmpty(from)) {
                param.put("fromaction", from);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("param", param.toString());
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NetworkUtils.startActivitySafely(context, intent);
    }

    /**
     * The URL of a home web tab: the page URL with the opener's "fromaction".
     */
    public static String buildTabUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("fromaction", fromAction).build().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        setContentView(R.layout.novel_home_activity);
        readLaunchParams(getIntent());

        BdActionBar actionBar = (BdActionBar) findViewById(R.id.novel_home_action_bar);
        actionBarHolder = new ActionBarHolder(actionBar);
        titleBar = new TitleBar((ViewGroup) findViewById(R.id.novel_home_title_bar),
                (TextView) findViewById(R.id.novel_home_title), (ViewGroup) findViewById(R.id.novel_home_right_actions));
        rightActions = findViewById(R.id.novel_home_search);
        rightActions.setOnClickListener(new SearchClickListener(this));
        shelfMoreButton = findViewById(R.id.novel_home_shelf_more);
        shelfMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookShelfPopMenu.getInstance(NovelHomeActivity.this).showAt(v, 0, v.getBottom());
            }
        });
        shelfHeader = findViewById(R.id.novel_home_shelf_header);
        contentFrame = (ViewGroup) findViewById(R.id.novel_home_content);
        tabSwitcher = new HomeTabSwitcher(this) {
            @Override
            public void onTabSelected(String tabName) {
                super.onTabSelected(tabName);
                onTabShown(tabName);
            }
        };
        viewHandler = new NovelHomeViewHandler(this);
        List<HomeTabInfo> tabs = new ArrayList<>();
        tabs.add(tabInfo(TAB_BOOK_STORE, R.string.novel_home_tab_book_store));
        tabs.add(tabInfo(TAB_SHELF, R.string.novel_home_tab_shelf));
        tabBuilder = new ShelfTabHost(startTabOf(getIntent()));
        tabBuilder.listener = tabSwitcher;
        tabHost = tabBuilder.createTabHost(this, tabs);
        contentFrame.addView(tabHost, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new HomeActionBarSetupTask(this));
        HomeTabConfigTask configTask = new HomeTabConfigTask();
        configTask.callback = new TaskCallback<List<TabData>>() {
            @Override
            public void onSuccess(List<TabData> result) {
                addConfigTabs(result);
            }
        };
        configTask.start();
        // The offline-book move and the removal of moved files run in order, off the main thread.
        fileExecutor = Executors.newSingleThreadExecutor();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fileExecutor != null && !fileExecutor.isShutdown()) {
                    fileExecutor.execute(new HomeDelayedLoadTask(NovelHomeActivity.this));
                    fileExecutor.execute(new HomeRefreshTask(NovelHomeActivity.this));
                }
            }
        }, 3000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readLaunchParams(intent);
        switchTab(startTabOf(intent));
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        handler.removeCallbacksAndMessages(null);
        if (fileExecutor != null) {
            fileExecutor.shutdown();
            fileExecutor = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the opener's source and "fromaction"; a missing or broken "param" keeps the defaults.
     */
    public void readLaunchParams(Intent intent) {
        String from = intent.getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            statSource = from;
        }
        JSONObject param = paramOf(intent);
        if (param != null && param.has("fromaction")) {
            fromAction = param.optString("fromaction");
        }
    }

    public static JSONObject paramOf(Intent intent) {
        String param = intent != null ? intent.getStringExtra("param") : null;
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return new JSONObject(param);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The shelf for tab code 900, the book store for any other code or none.
     */
    public static String startTabOf(Intent intent) {
        JSONObject param = paramOf(intent);
        if (param != null && param.optInt("tab") == TAB_CODE_SHELF) {
            return TAB_SHELF;
        }
        return TAB_BOOK_STORE;
    }

    /**
     * A bottom tab with its title and icons; its page is the tab's fragment, made when the tab is first shown.
     */
    public HomeTabInfo tabInfo(final String tag, int titleRes) {
        HomeTabInfo info = new HomeTabInfo();
        info.tag = tag;
        info.title = getString(titleRes);
        info.normalIconRes = R.drawable.novel_home_tab_icon_normal;
        info.selectedIconRes = R.drawable.novel_home_tab_icon_selected;
        info.content = new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tabTag) {
                FrameLayout page = new FrameLayout(NovelHomeActivity.this);
                addFragment(fragmentOf(tag), page);
                return page;
            }
        };
        return info;
    }

    /**
     * Adds the server's tabs to the bottom bar: the shelf (type "na", flag "1") is there already; an h5 tab
     * shows under its category (recom, person, free, vip); other tabs are not shown.
     */
    public void addConfigTabs(List<TabData> tabs) {
        if (tabs == null || isFinishing() || tabHost == null) {
            return;
        }
        for (TabData data : tabs) {
            if (TextUtils.equals(data.type, "na") && TextUtils.equals(data.flag, "1")) {
                continue;
            }
            int titleRes = configTabTitleOf(data);
            if (!TextUtils.equals(data.type, "h5") || titleRes == 0 || configTabs.containsKey(data.category)) {
                continue;
            }
            TabManager.getInstance().addTabData(data);
            configTabs.put(data.category, data);
            HomeTabInfo info = tabInfo(data.category, titleRes);
            tabHost.addTab(info.tag, new TabViewFactory(tabBuilder).createTabView(this, info), info.content);
        }
    }

    public static int configTabTitleOf(TabData data) {
        String category = data.category == null ? "" : data.category;
        switch (category) {
            case "recom":
                return R.string.novel_home_tab_recom;
            case "person":
                return R.string.novel_home_tab_person;
            case "free":
                return R.string.novel_home_tab_free;
            case "vip":
                return R.string.novel_home_tab_vip;
            default:
                return 0;
        }
    }

    /**
     * The fragment of a bottom tab, made on first use: the shelf for the shelf's tag, the tab manager's
     * fragment for a tab of the server's config, else the book store.
     */
    public NovelBaseFragment fragmentOf(String tag) {
        if (configTabs.containsKey(tag)) {
            if (!configFragments.containsKey(tag)) {
                configFragments.put(tag, TabManager.getInstance().createFragment(configTabs.get(tag)));
            }
            return configFragments.get(tag);
        }
        if (TAB_SHELF.equals(tag)) {
            if (shelfFragment == null) {
                TabData data = new TabData();
                data.type = "na";
                data.flag = "1";
                TabManager.getInstance().addTabData(data);
                shelfFragment = TabManager.getInstance().createFragment(data);
            }
            return shelfFragment;
        }
        if (bookStoreFragment == null) {
            bookStoreFragment = new NovelTopTabFragment();
        }
        return bookStoreFragment;
    }

    /**
     * Shows the bottom tab of the tag (the book store for any tag but the shelf's and the server's); the tab
     * host's listener sets the bars for it and tells the tabs (onTabShown).
     */
    public void switchTab(String tag) {
        tabHost.setCurrentTabByTag(TAB_SHELF.equals(tag) || configTabs.containsKey(tag) ? tag : TAB_BOOK_STORE);
    }

    /**
     * The tab host shows the bottom tab of the tag: the tab left is told it is no longer selected and the tab
     * shown that it is, as the book store tells its top tabs.
     */
    public void onTabShown(String tag) {
        if (currentTab != null) {
            ((TabSwitchListener) fragmentOf(currentTab)).onTabUnSelected();
        }
        currentTab = tag;
        ((TabSwitchListener) fragmentOf(tag)).onTabSelected();
    }

    /**
     * Shows the bottom tab the event names; for the book store, also the page its channel code names.
     */
    public void openHomeTab(HomeEvent event) {
        if (event == null) {
            return;
        }
        if (TAB_BOOK_STORE.equals(event.tag)) {
            shelfDefaultTab = event.channel;
            if (bookStoreFragment instanceof NovelTopTabFragment) {
                NovelTopTabFragment store = (NovelTopTabFragment) bookStoreFragment;
                if (NovelTopTabFragment.getTabHost(store) != null) {
                    NovelTopTabFragment.getTabHost(store).selectTab(store.codeToTabIndex(event.channel));
                }
            }
        }
        switchTab(event.tag);
    }

    /**
     * The top tab code (1001 male, 1002 female) the shelf asked the book store to open; 0 for none.
     */
    public int getShelfDefaultTab() {
        return shelfDefaultTab;
    }

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
        titleBar.bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setTitleBarBackgroundRes(int resId) {
        titleBar.bar.setBackgroundResource(resId);
    }

    public void updateShelfHeader(View header, boolean show) {
        if (header != null) {
            header.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reloads the shelf tab when it exists.
     */
    public void refreshShelf() {
        NovelBookShelfTab shelfTab = TabManager.getInstance().findBookShelfTab();
        if (shelfTab != null) {
            shelfTab.refreshTab();
        }
    }

    /**
     * The shelf scrolled by offset pixels: the action bar turns opaque away from the top.
     */
    public void updateScrollOffset(int offset, boolean fromShelf) {
        actionBarHolder.setScrollPosition(offset);
        updateActionBar(this);
    }

    public void onShelfScrolled(int scrollY, boolean fromShelf) {
        updateScrollOffset(scrollY, fromShelf);
    }

    public void refreshHomeState() {
        updateActionBar(this);
    }

    public static ActionBarHolder getActionBarHolder(NovelHomeActivity activity) {
        return activity.actionBarHolder;
    }

    /**
     * Draws the action bar for the holder's state: its background alpha is the status-bar alpha at
     * the top of the page and opaque once scrolled.
     */
    public static void updateActionBar(NovelHomeActivity activity) {
        ActionBarHolder holder = activity.actionBarHolder;
        if (holder == null || holder.actionBar == null || holder.actionBar.getBackground() == null) {
            return;
        }
        holder.actionBar.getBackground().mutate().setAlpha(holder.scrollPosition > 0 ? 255 : holder.statusBarAlpha);
    }

    /**
     * The novel home button: back to the book store.
     */
    public static void goHome(NovelHomeActivity activity) {
        activity.switchTab(TAB_BOOK_STORE);
    }

    public static TitleBar getTitleBar(NovelHomeActivity activity) {
        return activity.titleBar;
    }

    public static void setTitleText(NovelHomeActivity activity, String text) {
        activity.titleText = text;
    }

    public static String getTitleText(NovelHomeActivity activity) {
        return activity.titleText;
    }

    public static View getRightActions(NovelHomeActivity activity) {
        return activity.rightActions;
    }

    public static View getShelfHeader(NovelHomeActivity activity) {
        return activity.shelfHeader;
    }

    public static void onPersonTabSelected(NovelHomeActivity activity) {
        updateActionBar(activity);
    }

    public static void showShelfMoreButton(NovelHomeActivity activity, boolean show) {
        activity.shelfMoreButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void onShelfTabSelected(NovelHomeActivity activity) {
        updateActionBar(activity);
    }

    /**
     * The home's title bar: a title, a zone of right-hand actions and the line along its top.
     */
    public static class TitleBar {
        public final ViewGroup bar;
        public final TextView title;
        public final ViewGroup rightZone;
        public final View line;

        public TitleBar(ViewGroup bar, TextView title, ViewGroup rightZone) {
            this.bar = bar;
            this.title = title;
            this.rightZone = rightZone;
            this.line = bar.findViewById(R.id.novel_home_title_line);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setRightActions(View actions) {
            if (actions == null || actions.getParent() == rightZone) {
                return;
            }
            if (actions.getParent() instanceof ViewGroup) {
                ((ViewGroup) actions.getParent()).removeView(actions);
            }
            rightZone.addView(actions);
        }

        /** Shows or hides the bar's top line; setShowTitleBar shows or hides the bar. */
        public void setBarVisibility(int visibility) {
            line.setVisibility(visibility);
        }
    }
}
