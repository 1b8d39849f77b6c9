package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The reader's "more" popup: shown under the view it is attached to (the reader's more button),
 * dismissed when the reader says so or on a tap outside.
 */
public class BookmarkMenuView extends FrameLayout {
    public View attachView;
    public PopupWindow popupWindow;

    public BookmarkMenuView(Context context) {
        super(context);
    }

    public void setAttachView(View view) {
        attachView = view;
    }

    public void show() {
        if (attachView == null || attachView.getWindowToken() == null) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(attachView);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
