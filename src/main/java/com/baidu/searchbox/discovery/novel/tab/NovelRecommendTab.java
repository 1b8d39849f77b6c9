/*
 * A fixed web tab for the recommend page, built from NetworkUtils' recommend base URL, which loads
 * its page the first time it is selected after its view exists.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import net.NetworkUtils;

import app.novel.offline.NovelUtility;

import session.ReaderSessions;

public class NovelRecommendTab extends NovelWebTab {
    public boolean loaded;

    public NovelRecommendTab(Context context) {
        super(context);
    }

    @Override
    public String getTabTitle() {
        String category = "recommend";
        return NovelUtility.buildPageJson(category, "", "推荐页面");
    }


    /**
     * The page is loaded the first time the tab is selected.
     */
    @Override
    public void onTabSelected() {
        super.onTabSelected();
        // browserView is only set by createView, so a selection before the view exists leaves
        // loaded false and the next selection tries again.
        if (!loaded && browserView != null) {
            loaded = true;
            reload();
        }
    }

    @Override
    public String getTabUrl() {
        return NovelHomeActivity.buildTabUrl(ReaderSessions.getSessionUrl(NetworkUtils.getRecommendBaseUrl()));
    }
}
