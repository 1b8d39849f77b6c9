/*
 * Base state for a novel home tab: the context, a position index and two flags, plus lifecycle
 * hooks that subclasses override. selected follows selection and unselection. active is set by
 * onTabSelected and attachActivity and is cleared only by deactivate.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import runtime.AppContext;

/**
 * 小说tab的抽象对象
 */
public abstract class NovelTab {
    /**
     * Read once, when the class loads.
     */
    public static final boolean DEBUG = AppContext.debug;
    /**
     * Unlike selected, this stays true after onTabUnSelected.
     */
    public boolean active = false;
    /**
     * attachActivity replaces it, so getContext can return a different context than the
     * constructor received.
     */
    public Context mContext;
    public int index;

    //是否被选中
    public boolean selected;

    public NovelTab(Context context) {
        mContext = context;
    }

    //创建tab的视图
    abstract public View createView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    public boolean isActive() {
        return active;
    }

    public void onDestroy() {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onDestroy ");
        }
    }

    public void onTabSelected() {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onTabSelected ");
        }
        active = true;
        selected = true;
    }

    public void onTabUnSelected() {
        selected = false;
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onTabUnSelected ");
        }
    }

    public void onTabRefresh() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onShow() {

    }

    public void deactivate() {
        active = false;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Swaps the context for the activity and marks the tab active without marking it selected.
     */
    public void attachActivity(Activity activity) {
        mContext = activity;
        active = true;
    }

    //夜间模式相关
    public void onNightModeChanged(boolean isNightMode) {
        if (DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onNightModeChanged ");
        }
    }


    public Context getContext() {
        return mContext;
    }

    public int getIndex() {
        return index;
    }
}
