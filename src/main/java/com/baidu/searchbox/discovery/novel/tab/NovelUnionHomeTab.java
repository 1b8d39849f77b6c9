/*
 * A fixed web tab for the union home page, at the base URL plus /boxnovel/homepage.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import net.NetworkUtils;

import app.novel.offline.NovelUtility;

import session.ReaderSessions;

public class NovelUnionHomeTab extends NovelWebTab {

    public NovelUnionHomeTab(Context context) {
        super(context);
    }

    @Override
    public void onResume() {
        // Copies the external night mode setting into the reader session on each resume;
        // NovelTab's empty onResume is not called.
        ReaderSessions.setNightMode(NovelUtility.isExternalNightMode());
    }

    @Override
    public String getTabTitle() {
        String category = "homepage";
        return NovelUtility.buildPageJson(category, "", "联盟home页");
    }

    @Override
    public String getTabUrl() {
        return NovelHomeActivity.buildTabUrl(ReaderSessions.getSessionUrl(String.format("%s/boxnovel/homepage", NetworkUtils.getBaseUrl())));
    }
}
