package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.novelaarmerge.R;

import app.reader.menu.TextSizeProgressListener;
import textsize.FontSizeConfig;

/**
 * The font and settings menu: a bar of size levels with smaller and larger buttons, the line
 * spacing and background buttons, and the way to the page-turn menu. Moving the bar sends the
 * menu's item ids 18 (smaller) and 19 (larger) to the item listener; the other buttons send their
 * item ids (15-17 line spacing, 3-8 backgrounds, 14 the reset of size and spacing).
 */
public class TextSizeMenuView extends BMenuView implements View.OnClickListener {
    public final StickyProgressBar sizeBar;
    /** The button that opens the page-turn menu; its listener is set by the menu controller. */
    public final View changePageButton;

    public TextSizeMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bdreader_text_size_menu, this, true);
        sizeBar = (StickyProgressBar) findViewById(R.id.text_size_bar);
        sizeBar.listener = new TextSizeProgressListener(this);
        // one level a font size, level 0 the smallest
        sizeBar.setLevels(0, logic.ProfileSettings.FontSize.values().length);
        contentView = findViewById(R.id.text_size_menu_content);
        changePageButton = findViewById(R.id.text_size_change_page);
        int[] ids = {R.id.text_size_smaller, R.id.text_size_larger, R.id.line_space_close,
                R.id.line_space_middle, R.id.line_space_loose, R.id.background_simple,
                R.id.background_eye_friendly, R.id.background_parchment, R.id.background_memory,
                R.id.background_darkyellow, R.id.background_gray, R.id.text_size_reset};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void show() {
        sizeBar.setScale(FontSizeConfig.getInstance().getLevel());
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int level = FontSizeConfig.getInstance().getLevel();
        if (id == R.id.text_size_smaller) {
            // one level down the bar, as a drag there would end
            if (level > 0) {
                sizeBar.listener.onScaleDown(level - 1, level - 1);
            }
        } else if (id == R.id.text_size_larger) {
            if (level < logic.ProfileSettings.FontSize.values().length - 1) {
                sizeBar.listener.onScaleDown(level + 1, level + 1);
            }
        } else if (id == R.id.line_space_close) {
            performItemClick(15);
        } else if (id == R.id.line_space_middle) {
            performItemClick(16);
        } else if (id == R.id.line_space_loose) {
            performItemClick(17);
        } else if (id == R.id.background_simple) {
            performItemClick(3);
        } else if (id == R.id.background_eye_friendly) {
            performItemClick(4);
        } else if (id == R.id.background_parchment) {
            performItemClick(5);
        } else if (id == R.id.background_memory) {
            performItemClick(6);
        } else if (id == R.id.background_darkyellow) {
            performItemClick(7);
        } else if (id == R.id.background_gray) {
            performItemClick(8);
        } else if (id == R.id.text_size_reset) {
            performItemClick(14);
        }
        sizeBar.setScale(FontSizeConfig.getInstance().getLevel());
    }

    public static OnItemClickListener getItemClickListener(TextSizeMenuView menu) {
        return menu.itemClickListener;
    }
}
