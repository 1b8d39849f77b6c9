package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import welberix.ShelfItem;
import welberix.WelbeRixItem;

/**
 * A group row: a cover, the group name, the book names and the book count.
 */
public abstract class NovelGroupItemViewBase extends NovelBaseShelfItemView {
    public ImageView coverView;
    public TextView nameView;
    public TextView booksView;
    public TextView countView;

    public NovelGroupItemViewBase(Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        coverView.setImageResource(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud);
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        booksView = new TextView(context);
        booksView.setSingleLine(true);
        countView = new TextView(context);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void resetView() {
        super.resetView();
        nameView.setText(null);
        booksView.setText(null);
        countView.setText(null);
    }

    @Override
    public void setData(ShelfItem item) {
        super.setData(item);
        if (item instanceof WelbeRixItem) {
            WelbeRixItem group = (WelbeRixItem) item;
            nameView.setText(group.name);
            booksView.setText(group.booksDesc);
            countView.setText(group.countDesc);
        }
    }

    @Override
    public void refreshView() {
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        invalidate();
    }
}
