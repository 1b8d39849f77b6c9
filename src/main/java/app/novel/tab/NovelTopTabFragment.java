/*
 * Top-level fragment with three pager tabs (recommend, male and female) held in a BdPagerTabHost
 * and backed by a list of NovelTab objects whose positions match the TabType ordinals.
 * onCreateView builds the host and the list once. initTabs styles the bar, picks the starting tab
 * from the activity or the intent's JSON param, and attaches a TabPagerAdapter. Page changes come
 * back through onTabChanged, which logs a statistic and moves selection from the old tab to the
 * new one. Lifecycle and night-mode calls fan out to the tabs, and the fragment stays registered
 * with TabManager while its view exists.
 */
package app.novel.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.example.novelaarmerge.R;

import theme.ThemeSettings;
import novel.bookshelf.tasks.NovelChannelTab;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;
import novel.ui.StatisticsLogger;

import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import activity.BaseFragmentActivity;

import fragment.NovelBaseFragment;

public class NovelTopTabFragment extends NovelBaseFragment implements TabSwitchListener, BdPagerTabHost.OnTabChangeListener {

    /**
     * Static, so a fromaction read from any intent persists across fragment instances until it is
     * overwritten.
     */
    public static String fromAction = "novel";
    /**
     * Built once in onCreateView and kept across onDestroyView.
     */
    public BdPagerTabHost tabHost;
    /**
     * The same object as tabHost once built; every onCreateView returns it.
     */
    public View rootView;
    /**
     * onTabChanged reads the intent only while this is false. onCreateView sets it to true before
     * initTabs, so later changes log position + 1000.
     */
    public boolean statReported = false;
    /**
     * Index i holds the tab for pager position i; the list is null after onDestroy.
     */
    public ArrayList<NovelTab> tabs;
    /**
     * Starts at 0 (recommend); in this class it is reassigned only by onTabChanged, after a range
     * check.
     */
    public int currentIndex = 0;

    public NovelTopTabFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerFragment in onCreateView, so TabManager holds this fragment only
        // while its view exists.
        TabManager.getInstance().removeFragment(this);
    }

    @SuppressLint("PrivateResource")
    public final void initTabs() {
        tabHost.setDividerBackground(CommonUtils.getColorByResId(R.color.novel_color_e6e6e6));
        BdPagerTabHost bdPagerTabHost = this.tabHost;
        // Items are added in TabType order so that tab-bar positions equal TabType ordinals.
        pager.PagerTabItem recommendItem = new pager.PagerTabItem();
        recommendItem.title = getResources().getString(R.string.novel_recommend);
        bdPagerTabHost.addTab(recommendItem);
        BdPagerTabHost bdPagerTabHost2 = this.tabHost;
        pager.PagerTabItem maleItem = new pager.PagerTabItem();
        maleItem.title = getResources().getString(R.string.novel_male);
        bdPagerTabHost2.addTab(maleItem);
        BdPagerTabHost bdPagerTabHost3 = this.tabHost;
        pager.PagerTabItem femaleItem = new pager.PagerTabItem();
        femaleItem.title = getResources().getString(R.string.novel_female);
        bdPagerTabHost3.addTab(femaleItem);
        this.tabHost.setBoldWhenSelect(true);
        this.tabHost.setInitialTab(TabType.RECOMMEND.ordinal());
        this.tabHost.setTabBarHeight(requireContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height));
        this.tabHost.setIndicatorStyle(CommonUtils.getColorByResId(R.color.NC1), 0.16f, requireContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
        this.tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
        this.tabHost.setUpdating(true);
        int[] colors = new int[]{CommonUtils.getColorByResId(R.color.NC1), CommonUtils.getColorByResId(R.color.GC4)};
        // A ColorStateList uses the first entry whose states match. Selected tabs get NC1, and the
        // empty state set matches everything else, giving GC4.
        int[][] states = new int[][]{{android.R.attr.state_selected}, new int[0]};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        this.tabHost.setTabTextColor(colorStateList);
        this.tabHost.setTabTextSize((int) requireContext().getResources().getDimension(R.dimen.pager_tab_item_textsize));
        StateListDrawable tabBackgroundUnselected = (StateListDrawable) CommonUtils.getDrawableByResId(R.drawable.novel_private_tab_selector_new);
        // The empty-state entry is a catch-all, so any state the selector does not match falls
        // back to GC86.
        tabBackgroundUnselected.addState(new int[0], CommonUtils.getDrawableByResId(R.color.GC86));
        this.tabHost.setTabBarBackground(tabBackgroundUnselected);
        this.tabHost.setUpdating(false);
        this.tabHost.layoutTabs();
        this.tabHost.invalidate();
        this.tabHost.setTabChangeListener(this);
        TabPagerAdapter adapter = new TabPagerAdapter(NovelTopTabFragment.this);
        Intent intent = NovelTopTabFragment.this.getActivity().getIntent();
        int targetTabIndex = TabType.RECOMMEND.ordinal();
        BaseFragmentActivity activity = NovelTopTabFragment.this.getActivity();

        int shelfDefaultTab;
        // An activity default tab code above 0 wins. Otherwise the intent's JSON param may supply
        // fromaction and a tab code.
        if (activity instanceof NovelHomeActivity && (shelfDefaultTab = ((NovelHomeActivity) activity).getShelfDefaultTab()) > 0) {
            targetTabIndex = codeToTabIndex(shelfDefaultTab);
        } else {
            try {
                // A missing param or invalid JSON throws here. The exception is caught and only
                // logged, so targetTabIndex keeps whatever it held, RECOMMEND unless a tab code
                // was already read.
                JSONObject intentParams = new JSONObject(intent.getStringExtra("param"));
                if (intentParams.has("fromaction")) {
                    fromAction = intentParams.getString("fromaction");
                }
                if (intentParams.has("tab")) {
                    int selectChildIndexInt = intentParams.getInt("tab");
                    // For example, tab 1002 maps to FEMALE, whose ordinal is 2.
                    targetTabIndex = codeToTabIndex(selectChildIndexInt);
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }

        this.tabHost.setAdapter(adapter, targetTabIndex);
        // The tab notified and selected here is the one at currentIndex, which is 0 on first
        // creation; targetTabIndex only goes to setAdapter.
        NovelTab defaultTab = tabs.get(currentIndex);
        if (defaultTab != null) {
            defaultTab.onTabSelected();
        }
        this.tabHost.selectTab(currentIndex);
    }

    // Tab codes: 1001 = male, 1002 = female, anything else = recommend
    public final int codeToTabIndex(int code) {
        TabType selectType = TabType.RECOMMEND;
        if (code == 1001) {
            selectType = TabType.MALE;
        } else if (code == 1002) {
            selectType = TabType.FEMALE;
        }
        return selectType.ordinal();
    }

    /**
     * Inverse of codeToTabIndex: MALE gives 1001, FEMALE gives 1002, and anything else, null
     * included, gives 0, which maps back to RECOMMEND.
     */
    public static int toTabCode(TabType tabType) {
        int selectChildIndexInt;
        if (tabType == TabType.MALE) {
            selectChildIndexInt = 1001;
        } else if (tabType == TabType.FEMALE) {
            selectChildIndexInt = 1002;
        } else {
            selectChildIndexInt = 0;
        }
        return selectChildIndexInt;
    }

    @SuppressLint("PrivateResource")
    public void applyNightMode(boolean nightMode) {
        if (this.tabHost != null) {
            // Night mode uses a color-state-list resource. Day mode rebuilds the same
            // selected/default list used in initTabs.
            if (nightMode) {
                this.tabHost.setTabTextColor(CommonUtils.getColorStateListByResId(R.color.novel_tab_item_color_night));
            } else {
                int[] colors = new int[]{CommonUtils.getColorByResId(R.color.NC1), CommonUtils.getColorByResId(R.color.GC4)};
                int[][] states = new int[][]{{android.R.attr.state_selected}, new int[0]};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                this.tabHost.setTabTextColor(colorStateList);
            }

            StateListDrawable tabBackgroundUnselected = (StateListDrawable) CommonUtils.getDrawableByResId(R.drawable.novel_private_tab_selector_new);
            tabBackgroundUnselected.addState(new int[0], CommonUtils.getDrawableByResId(R.color.GC86));
            this.tabHost.setTabBarBackground(tabBackgroundUnselected);
            this.tabHost.setTabBarBackgroundColor(CommonUtils.getColorByResId(R.color.GC86));
            this.tabHost.setIndicatorStyle(CommonUtils.getColorByResId(R.color.NC1), 0.16f, requireContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
            this.tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
            this.tabHost.setDividerBackground(CommonUtils.getColorByResId(R.color.novel_color_e6e6e6));
            this.tabHost.layoutTabs();
        }

        if (this.tabs != null && this.tabs.size() > 0) {
            for (int i = 0; i < this.tabs.size(); i++) {
                NovelTab tab = this.tabs.get(i);
                if (tab != null && tab.isActive()) {
                    tab.onNightModeChanged(nightMode);
                }
            }
        }
    }

    @Override // BdPagerTabHost.OnTabChangeListener
    public void onTabScrollStateChanged(int position) {
    }

    @Override
    public void onTabChanged(int position) {
        Intent intent = NovelTopTabFragment.this.getActivity().getIntent();
        // The default statistic value is position + 1000. For example, position 1 (male) logs
        // 1001, the same as toTabCode(MALE), and position 0 logs 1000.
        int targetTabIndex = position + 1000;
        // Only the first change while statReported is false may replace that value with the
        // intent's tab code.
        if (!statReported) {
            statReported = true;
            try {
                JSONObject intentParams = new JSONObject(intent.getStringExtra("param"));
                if (intentParams.has("fromaction")) {
                    fromAction = intentParams.getString("fromaction");
                }

                if (intentParams.has("tab")) {
                    targetTabIndex = intentParams.getInt("tab");
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }

        StatisticsLogger.logTabSwitch(fromAction, targetTabIndex);
        StatisticsLogger.uploadTabSwitch(fromAction, targetTabIndex);
        // A position outside the list is only logged; selection state and currentIndex stay
        // unchanged.
        if (this.tabs != null && position >= 0 && position < this.tabs.size()) {
            // The previously selected tab is unselected before the new one is selected, and only
            // then does currentIndex move.
            if (this.currentIndex >= 0) {
                NovelTab tab = this.tabs.get(this.currentIndex);
                if (tab != null) {
                    tab.onTabUnSelected();
                }
            }

            NovelTab tab = this.tabs.get(position);
            if (tab != null) {
                tab.onTabSelected();
            }

            this.currentIndex = position;
        }
    }

    /**
     * The book store's bottom tab is selected or left: its current top tab is told.
     */
    @Override
    public void onTabSelected() {
        // currentIndex is not range-checked here; the only values it takes in this class are 0 and
        // positions already checked in onTabChanged.
        if (this.tabs != null && this.tabs.get(this.currentIndex) != null) {
            this.tabs.get(this.currentIndex).onTabSelected();
        }
    }

    @Override
    public void onTabUnSelected() {
        if (this.tabs != null && this.tabs.get(this.currentIndex) != null) {
            this.tabs.get(this.currentIndex).onTabUnSelected();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each tab is destroyed before the list is cleared and dropped; calls after this see tabs
        // as null and skip their loops.
        if (this.tabs != null && this.tabs.size() > 0) {
            Iterator<NovelTab> it = this.tabs.iterator();
            while (it.hasNext()) {
                NovelTab next = it.next();
                if (next != null) {
                    next.onDestroy();
                }
            }

            this.tabs.clear();
        }

        this.tabs = null;
    }

    @Override
    public void onPause() {
        // Tabs pause before super.onPause, the reverse of onResume, which calls super first.
        if (this.tabs != null && this.tabs.size() > 0) {
            Iterator<NovelTab> it = this.tabs.iterator();
            while (it.hasNext()) {
                NovelTab next = it.next();
                if (next != null) {
                    next.onPause();
                }
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.tabs != null && this.tabs.size() > 0) {
            for (int i = 0; i < this.tabs.size(); i++) {
                NovelTab tab = this.tabs.get(i);
                // Only active tabs resume, and the one at currentIndex is also told that it is
                // selected again.
                if (tab != null && tab.isActive()) {
                    tab.onResume();
                    if (i == currentIndex) {
                        tab.onTabSelected();
                    }
                }
            }
        }

        // The theme is reapplied on every resume because night mode may have changed while the
        // fragment was paused.
        applyNightMode(ThemeSettings.isNightMode());
        NovelStatUtils.sendComeFromStat780("all", "show", "shelf", "book_store", null, null, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.tabs != null && this.tabs.size() > 0) {
            Iterator<NovelTab> it = this.tabs.iterator();

            while (it.hasNext()) {
                NovelTab next = it.next();
                if (next != null) {
                    next.onShow();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLogger.log("NovelTopTabWebFragment", "onCreateView");
        // The host and tabs are built only on the first call; recreated views reuse the same host.
        if (this.tabHost == null) {
            this.tabHost = new BdPagerTabHost(getContext(), true, true, true);
            this.tabs = new ArrayList<>();
            // Added in TabType order (recommend, male, female) to line up with the tab-bar items
            // added in initTabs.
            this.tabs.add(new NovelRecommendTab(getContext()));
            Context context = getContext();
            this.tabs.add(new NovelChannelTab(context, NovelHomeActivity.Channel.MALE, this.tabHost));

            this.tabs.add(new NovelChannelTab(getContext(), NovelHomeActivity.Channel.FEMALE, this.tabHost));

            statReported = true;
            initTabs();
            applyNightMode(ThemeSettings.isNightMode());
            rootView = this.tabHost;
        }

        // The reused host may still be attached to the previous container, so it is detached
        // before being returned.
        try {
            ViewGroup p = (ViewGroup) this.rootView.getParent();
            if (p != null)
                p.removeView(this.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NovelStatUtils.postViewTask(rootView);
        TabManager.getInstance().registerFragment(this);
        return rootView;
    }

    /**
     * Returns the raw list, which is null after onDestroy; callers cast its elements to NovelTab.
     */
    public static ArrayList getTabs(NovelTopTabFragment host) {
        return host.tabs;
    }

    public static BdPagerTabHost getTabHost(NovelTopTabFragment host) {
        return host.tabHost;
    }
}
