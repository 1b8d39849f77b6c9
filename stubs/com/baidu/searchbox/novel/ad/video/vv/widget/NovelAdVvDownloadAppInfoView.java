// Stand-in for the host's vertical-video ad app-info row (maker's UI lib): a plain layout that
// keeps the download manager of the ad's app.
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import util.AdUtils;

public class NovelAdVvDownloadAppInfoView extends LinearLayout {
    public AdUtils downloadViewManager;

    public NovelAdVvDownloadAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVelroRaDownloadViewManager(AdUtils manager) {
        this.downloadViewManager = manager;
    }
}
