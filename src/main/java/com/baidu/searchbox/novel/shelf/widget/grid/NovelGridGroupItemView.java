package com.baidu.searchbox.novel.shelf.widget.grid;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.shelf.widget.base.NovelGroupItemViewBase;

/**
 * A group cell of the grid mode.
 */
public class NovelGridGroupItemView extends NovelGroupItemViewBase {

    public NovelGridGroupItemView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout cover = new FrameLayout(context);
        cover.addView(coverView, new FrameLayout.LayoutParams((int) (90 * density), (int) (120 * density)));
        cover.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        cell.addView(cover);
        cell.addView(nameView);
        cell.addView(countView);
        addView(cell, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
