/*
 * Fragment base that hosts one NovelTab built by a subclass's createTab and forwards lifecycle,
 * night-mode and tab-selection calls to it. The tab is created in onAttach, and its view is built
 * once in onCreateView and reused when the view is recreated. Both are released in onDestroy.
 * Selection calls that arrive before onViewCreated are stored in flags and replayed there. The
 * fragment registers with the TabManager singleton in onCreate and removes itself in onDestroy,
 * which lets TabManager look up the hosted tab.
 */
package app.novel.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.ui.NovelLogger;

import theme.ThemeSettings;

import fragment.NovelBaseFragment;

public abstract class BaseTabFragment extends NovelBaseFragment implements TabSwitchListener {
    /**
     * Null when createTab returns null, so every forwarding call checks it first.
     */
    public NovelTab currentTab;
    /**
     * Kept across onDestroyView so a recreated view reuses it; it is cleared only in onDestroy.
     */
    public View tabView;
    /**
     * TabManager.createFragment sets this before the fragment is attached; onAttach passes it to
     * createTab.
     */
    public TabData tabData;
    /**
     * Set when onTabUnSelected arrives before the view exists; onViewCreated then calls the tab's
     * onTabUnSelected and clears it.
     */
    public boolean pendingActivate;
    public boolean viewCreated;
    /**
     * Set when onTabSelected arrives before the view exists; onViewCreated replays it and clears
     * it.
     */
    public boolean pendingLoad;

    public BaseTabFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NovelLogger.log("NovelTabBaseFragment", "onDestroyView");
        // Selection calls arriving after this point are deferred again until the next
        // onViewCreated.
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NovelLogger.log("NovelTabBaseFragment", "onDetach");
        if (currentTab != null) {
            currentTab.deactivate();
        }
    }

    public abstract NovelTab createTab(Context context, TabData tabData);

    @Override
    public void setMenuVisibility(boolean z) {
        super.setMenuVisibility(z);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelLogger.log("NovelTabBaseFragment", "onCreate");
        // Registration lets TabManager.findBookShelfTab see this fragment's tab until onDestroy
        // removes it.
        TabManager.getInstance().registerFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLogger.log("NovelTabBaseFragment", "onDestroy");
        TabManager.getInstance().removeFragment(this);

        if (currentTab != null) {
            currentTab.onDestroy();
            currentTab = null;
        }

        // The cached view may still sit in a parent, so it is detached before the reference is
        // dropped.
        if (tabView != null) {
            try {
                ViewGroup parent = (ViewGroup) tabView.getParent();
                if (parent != null) {
                    parent.removeView(tabView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tabView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NovelLogger.log("NovelTabBaseFragment", "onPause");
        if (currentTab != null) {
            currentTab.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NovelLogger.log("NovelTabBaseFragment", "onResume");
        if (currentTab != null) {
            currentTab.onResume();
        }

        // Night mode may have changed while the fragment was paused, so the tab is re-themed on
        // every resume.
        boolean nightMode = ThemeSettings.isNightMode();
        if (currentTab != null) {
            currentTab.onNightModeChanged(nightMode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        NovelLogger.log("NovelTabBaseFragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        NovelLogger.log("NovelTabBaseFragment", "onStop");
        if (currentTab != null) {
            currentTab.onShow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NovelLogger.log("NovelTabBaseFragment", "onViewCreated");
        viewCreated = true;
        // The deferred selection is replayed first and the deferred unselection second, so if both
        // were recorded, the tab ends unselected.
        if (pendingLoad) {
            pendingLoad = false;
            if (currentTab != null) {
                currentTab.onTabSelected();
            }
        }

        if (pendingActivate && viewCreated) {
            pendingActivate = false;
            if (currentTab != null) {
                currentTab.onTabUnSelected();
            }
        }

    }

    /**
     * Tells the tab it is selected, or, before the view exists, leaves it to onViewCreated.
     */
    @Override
    public void onTabSelected() {
        // Without a view there is nothing to show yet, so only the flag is set.
        if (!viewCreated) {
            pendingLoad = true;
        } else if (currentTab != null) {
            currentTab.onTabSelected();
        }
    }

    @Override
    public void onTabUnSelected() {
        if (!viewCreated) {
            pendingActivate = true;
        } else if (currentTab != null) {
            currentTab.onTabUnSelected();
        }
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NovelLogger.log("NovelTabBaseFragment", "onAttach");
        // The tab is built here, before any view exists, so that onCreateView can ask it for one.
        currentTab = createTab(context, tabData);
        if (currentTab != null) {
            currentTab.setIndex(2);
            currentTab.attachActivity(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLogger.log("NovelTabBaseFragment", "onCreateView");
        if (currentTab != null) {
            // The view is created and refreshed only on the first call; later calls return the
            // same tabView.
            if (tabView == null) {
                tabView = currentTab.createView(inflater, container, savedInstanceState);
                currentTab.onTabRefresh();
            }

            // A reused view may still be attached to its old container, and Android refuses to add
            // a view that already has a parent, so it is detached first.
            try {
                ViewGroup parent = (ViewGroup) tabView.getParent();
                if (parent != null) {
                    parent.removeView(tabView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tabView;
        } else {
            // With no tab, this falls back to the base fragment's contentLayoutId, and returns no
            // view when that id is 0.
            return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false) : null;
        }
    }
}
