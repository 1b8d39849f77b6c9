package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.novelaarmerge.R;

/**
 * The reader's main menu (chapters, progress, settings, night mode). The dim (brightness) icon and
 * button are switched off while a sub-menu covers it; the tip view shows a hint over the menu.
 */
public class MainMenuView extends BMenuView {
    public View dimIcon;
    public View dimButton;
    public View tipView;
    /** The tip's visibility before it was hidden, restored by restoreTip. */
    public int tipVisibility = View.GONE;
    /** The bar that slides in with the menu. */
    public View barView;
    /** The host's items for the open book's menu, and that book. */
    public ReaderMenu hostMenu;
    public app.book.BookInfo book;
    /** Whether the menu is the app's own (native) one rather than the host's. */
    public boolean nativeMenu = true;

    /** The menu's buttons, by the ids of its layout. */
    public static final int[] BUTTON_IDS = {R.id.main_menu_catalog, R.id.main_menu_bookmark,
            R.id.main_menu_settings, R.id.main_menu_brightness, R.id.main_menu_night,
            R.id.main_menu_listen, R.id.main_menu_download};

    public MainMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bdreader_main_menu, this, true);
        contentView = findViewById(R.id.main_menu_bar);
        barView = contentView;
        tipView = findViewById(R.id.main_menu_tip);
        dimButton = findViewById(R.id.main_menu_brightness);
        dimIcon = dimButton;
        // the book store's feed tab, through the host
        findViewById(R.id.main_menu_home).setOnClickListener(new app.reader.menu.SettingsClickListener(this));
    }

    /** Hands the taps on the menu's buttons to the listener. */
    public void setButtonListener(View.OnClickListener listener) {
        for (int id : BUTTON_IDS) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /** Lays the menu out again after the screen orientation changed. */
    public void updateLayout() {
        requestLayout();
    }

    /** Redraws the menu after the reader's state changed. */
    public void refresh() {
        invalidate();
    }

    /** Busy while the menu animates. */
    public boolean isBusy() {
        return animating;
    }

    public void hideMenu() {
        hide();
    }

    public static ReaderMenu getMenuHelper(MainMenuView menu) {
        return menu.hostMenu;
    }

    public static app.book.BookInfo getMenuSource(MainMenuView menu) {
        return menu.book;
    }

    public static View getContentView(MainMenuView menu) {
        return menu.contentView;
    }

    public static View getDimIcon(MainMenuView menu) {
        return menu.dimIcon;
    }

    public static View getDimButton(MainMenuView menu) {
        return menu.dimButton;
    }

    public static View getTipView(MainMenuView menu) {
        return menu.tipView;
    }

    public static void restoreTip(MainMenuView menu) {
        if (menu.tipView != null) {
            menu.tipView.setVisibility(menu.tipVisibility);
        }
    }

    public static void setVisible(MainMenuView menu, boolean visible) {
        if (visible) {
            menu.show();
        } else {
            menu.hide();
        }
    }

    public static boolean isNative(MainMenuView menu) {
        return menu.nativeMenu;
    }

    /** The bar that slides in with the menu. */
    public static View i0(MainMenuView menu) {
        return menu.barView;
    }

    /** The menu finished sliding in. */
    public static void d0(MainMenuView menu) {
        menu.animating = false;
        menu.state = MenuState.Show;
        menu.onShowFinished();
    }
}
