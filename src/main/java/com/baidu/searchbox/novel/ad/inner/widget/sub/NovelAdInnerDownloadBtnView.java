package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import download.NovelRequestBuilder;
import helper.AdDownloadHelper;

/**
 * Download button of an in-reader ad: starts the app download when the helper allows it, else
 * counts as a click on the ad's details.
 */
public class NovelAdInnerDownloadBtnView extends TextView implements View.OnClickListener {

    public interface OnBtnClickListener {
        void onDetailClick();

        void onDownloadClick();
    }

    /** Told of the button's state changes. */
    public interface Callback {
    }

    public NovelRequestBuilder downloadRequest;
    public AdDownloadHelper downloadHelper;
    public OnBtnClickListener listener;
    public Callback callback;
    public boolean highlighted;

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        resetHighlight();
    }

    public void setDownloadMode(NovelRequestBuilder request) {
        this.downloadRequest = request;
    }

    public void setVelroRaInnerDownloadHelper(AdDownloadHelper helper) {
        this.downloadHelper = helper;
    }

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startHighlight() {
        highlighted = true;
        setBackgroundColor(Color.parseColor("#3A7BE0"));
        setTextColor(Color.WHITE);
    }

    public void resetHighlight() {
        highlighted = false;
        setBackgroundColor(Color.parseColor("#E6E6E6"));
        setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void onClick(View v) {
        boolean canDownload = downloadRequest != null && (downloadHelper == null || downloadHelper.canDownload());
        if (canDownload) {
            downloadRequest.start();
            if (listener != null) {
                listener.onDownloadClick();
            }
        } else if (listener != null) {
            listener.onDetailClick();
        }
    }
}
