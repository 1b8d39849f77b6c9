package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import welberix.ShelfItem;

/**
 * Base of every shelf row (book, group, ad): holds the bound item, the edit state and the
 * checkbox, and reports clicks and long clicks with the item to an ItemClickListener.
 */
public abstract class NovelBaseShelfItemView extends FrameLayout {
    public ShelfItem data;
    public boolean inEditState;
    public boolean showCheckBox;
    public boolean lastRow;
    public boolean dividerVisible;
    public CheckBox checkBox;
    public View divider;

    public NovelBaseShelfItemView(Context context) {
        super(context);
    }

    /** Click callbacks of a row, with the row and its item. */
    public interface ItemClickListener {
        void onItemClick(NovelBaseShelfItemView view, ShelfItem item);

        void onItemLongClick(NovelBaseShelfItemView view, ShelfItem item);
    }

    /** What the shelf tab does with a row's clicks. */
    public interface OnItemActionListener extends ItemClickListener {
    }

    public void resetView() {
        this.data = null;
        setTranslationY(0f);
    }

    public void setInEditState(boolean inEditState) {
        this.inEditState = inEditState;
    }

    public void setData(ShelfItem item) {
        this.data = item;
    }

    public ShelfItem getData() {
        return data;
    }

    public void setOnClickListener(final ItemClickListener listener) {
        if (listener == null) {
            setOnClickListener((View.OnClickListener) null);
            setOnLongClickListener(null);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(NovelBaseShelfItemView.this, data);
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(NovelBaseShelfItemView.this, data);
                return true;
            }
        });
    }

    public void setShowCheckBox(boolean show) {
        this.showCheckBox = show;
        if (checkBox != null) {
            checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setCheckBoxSelected(boolean selected) {
        if (checkBox != null) {
            checkBox.setChecked(selected);
        }
    }

    public boolean isCheckBoxSelected() {
        return checkBox != null && checkBox.isChecked();
    }

    /** Draws the bound item again. */
    public abstract void refreshView();

    public void setLastRow(boolean lastRow) {
        this.lastRow = lastRow;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
        if (divider != null) {
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
