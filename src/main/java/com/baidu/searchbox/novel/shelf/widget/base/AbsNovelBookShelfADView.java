package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import welberix.ShelfItem;

/**
 * An ad row of the shelf (item type 2). It shows the ad item's title; with no ad item it stays
 * empty.
 */
public abstract class AbsNovelBookShelfADView extends NovelBaseShelfItemView {
    public TextView titleView;

    public AbsNovelBookShelfADView(Context context) {
        super(context);
        titleView = new TextView(context);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void setData(ShelfItem item) {
        super.setData(item);
        titleView.setText(item != null ? item.itemTitle : null);
    }

    @Override
    public void refreshView() {
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        setVisibility(data != null ? View.VISIBLE : View.GONE);
    }
}
