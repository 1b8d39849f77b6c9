package com.baidu.searchbox.reader.view;

import android.content.Context;

import app.reader.menu.TextSizeProgressListener;
import textsize.FontSizeConfig;

/**
 * The font size menu: a bar of size levels. Moving it sends the menu's item ids 18 (smaller) and
 * 19 (larger) to the item listener.
 */
public class TextSizeMenuView extends BMenuView {
    public final StickyProgressBar sizeBar;

    public TextSizeMenuView(Context context) {
        super(context);
        sizeBar = new StickyProgressBar(context);
        sizeBar.listener = new TextSizeProgressListener(this);
        addView(sizeBar);
        contentView = sizeBar;
    }

    @Override
    public void show() {
        sizeBar.level = FontSizeConfig.getInstance().getLevel();
        super.show();
    }

    public static OnItemClickListener getItemClickListener(TextSizeMenuView menu) {
        return menu.itemClickListener;
    }
}
