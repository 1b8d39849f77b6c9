package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import novel.banner.AdViewProcessor;

/**
 * Root of an in-reader ad layout; knows the processor that built and binds it.
 */
public class NovelAdRootView extends FrameLayout {
    public AdViewProcessor adViewProcessor;

    public NovelAdRootView(Context context) {
        super(context);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdViewProcessor(AdViewProcessor processor) {
        this.adViewProcessor = processor;
    }

    public AdViewProcessor getAdViewProcessor() {
        return adViewProcessor;
    }
}
