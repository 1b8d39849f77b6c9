package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import helper.AdDownloadHelper;

/**
 * The download button as drawn into the page bitmap: shows the button's subtitle only.
 */
public class NovelAdInnerDownloadBtnViewBitmap extends TextView {
    public AdDownloadHelper downloadHelper;

    public NovelAdInnerDownloadBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDownloadBtnSubTitle(String subTitle) {
        setText(subTitle == null ? "" : subTitle);
    }

    public void setVelroRaInnerDownloadHelper(AdDownloadHelper helper) {
        this.downloadHelper = helper;
    }
}
