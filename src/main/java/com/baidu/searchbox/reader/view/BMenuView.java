package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A reader menu panel laid over the page: shown and hidden as a whole. Its content view slides in
 * and out (the menu animation listeners drive the state); a pending menu is the one to show once
 * this one is hidden, and the hide listener and callback hear when it is gone.
 */
public class BMenuView extends FrameLayout {

    /** The state of the panel's show/hide animation. */
    public enum MenuState {
        Hide,
        Animation,
        Show
    }

    /** Receives the id of the menu item tapped. */
    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    /** Receives the menu's seek bar changes (brightness, font size). */
    public interface OnSeekChangeListener extends SeekBar.OnSeekBarChangeListener {
    }

    /** The colour mode a menu is drawn in. */
    public enum a_2 {
        Day,
        Night
    }

    /** Told when the menu's state changed. */
    public interface g_2 {
        void a();
    }

    /** Told which menu item was selected. */
    public interface d_2 {
        void a(int index);
    }

    /** Told when the menu is shown or hidden. */
    public interface i {
        void a(boolean shown);
    }

    public MenuState state = MenuState.Hide;
    public boolean animating;
    /** The panel's content, the view that slides. */
    public View contentView;
    /** The layout the panel lives in, hidden with it. */
    public View menuLayout;
    /** A list inside the panel (chapters, bookmarks), faded in with it. */
    public View mListView;
    public BMenuView pendingMenu;
    public Object hideListener;
    public Object hideCallback;
    public OnItemClickListener itemClickListener;
    public g_2 stateListener;

    public BMenuView(Context context) {
        super(context);
        contentView = this;
        menuLayout = this;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        state = MenuState.Show;
        onShowFinished();
    }

    public void hide() {
        setVisibility(View.GONE);
        state = MenuState.Hide;
    }

    /** The panel is in place after showing; a state listener hears it. */
    public void onShowFinished() {
        if (stateListener != null) {
            stateListener.a();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Reports a tap on the item with the id to the item listener. */
    public void performItemClick(int which) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(which);
        }
    }

    public static void setState(BMenuView menu, MenuState state) {
        menu.state = state;
    }

    public static void setMenuState(BMenuView menu, MenuState state) {
        menu.state = state;
    }

    public static void setAnimating(BMenuView menu, boolean animating) {
        menu.animating = animating;
    }

    public static View getContentView(BMenuView menu) {
        return menu.contentView;
    }

    public static View getMenuLayout(BMenuView menu) {
        return menu.menuLayout;
    }

    public static BMenuView getPendingMenu(BMenuView menu) {
        return menu.pendingMenu;
    }

    public static Object getHideListener(BMenuView menu) {
        return menu.hideListener;
    }

    public static Object getHideCallback(BMenuView menu) {
        return menu.hideCallback;
    }

    /** Redraws the menu after the reader's state changed (MenuUpdateTask). */
    public static void j(BMenuView menuView) {
        if (menuView != null) {
            menuView.invalidate();
        }
    }
}
