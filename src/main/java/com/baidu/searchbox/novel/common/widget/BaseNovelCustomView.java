package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import theme.ThemeSettings;

/**
 * Base of the reader's composite views: reads its attributes, inflates getLayoutId() into itself,
 * then lets the subclass find its views, bind its listeners and apply its theme. Subclasses name
 * these steps in one of two ways (applyAttributes/findViews/onViewCreated/bindListeners/
 * loadBlurImage or initAttributes/initViews/registerEvents/bindClickListener/applyTheme); each
 * step not overridden does nothing.
 */
public abstract class BaseNovelCustomView extends FrameLayout {

    public BaseNovelCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
        initAttributes(attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        findViews();
        initViews();
        onViewCreated();
        bindListeners();
        bindClickListener();
        registerEvents();
        applyTheme();
        loadBlurImage();
    }

    public abstract int getLayoutId();

    public void applyAttributes(AttributeSet attrs) {
    }

    public void initAttributes(AttributeSet attrs) {
    }

    public void findViews() {
    }

    public void initViews() {
    }

    public void onViewCreated() {
    }

    public void bindListeners() {
    }

    public void bindClickListener() {
    }

    public void registerEvents() {
    }

    /** Applies the day/night colours. */
    public void applyTheme() {
    }

    /** Loads the view's (blurred) image, if it has one. */
    public void loadBlurImage() {
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    public boolean isCommentable() {
        return isEnabledByDefault();
    }

    public boolean needsFadeIn() {
        return false;
    }

    public boolean isNightMode() {
        return ThemeSettings.isNightMode();
    }
}
