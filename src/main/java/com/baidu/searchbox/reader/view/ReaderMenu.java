package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.reader.menu.MenuItem;
import book.ReaderMenuListener;

/**
 * The host's extra items for the reader menu (comment, offline download), with the listeners
 * that handle their events. The reader's menu view shows the items in order.
 */
public class ReaderMenu {
    public final Context context;
    public final List<MenuItem> items = new ArrayList<>();
    public ReaderMenuListener eventDispatcher;
    public ReaderMenuListener offlineDownloadHandler;

    public ReaderMenu(Context context) {
        this.context = context;
    }

    /**
     * Adds an item with its title and its day and night icons, all as resource ids.
     */
    public MenuItem addMenuItem(int id, int titleRes, int dayIconRes, int nightIconRes) {
        CharSequence title = context.getResources().getText(titleRes);
        Drawable icon = context.getResources().getDrawable(dayIconRes, null);
        Drawable nightIcon = context.getResources().getDrawable(nightIconRes, null);
        MenuItem item = new MenuItem(context, id, title, icon, nightIcon);
        items.add(item);
        return item;
    }

    /** The handler of the items' taps (comment, reward, download). */
    public novel.ui.ReaderEventDispatcher getEventDispatcher() {
        return eventDispatcher instanceof novel.ui.ReaderEventDispatcher ? (novel.ui.ReaderEventDispatcher) eventDispatcher : null;
    }

    public void setEventDispatcher(ReaderMenuListener listener) {
        eventDispatcher = listener;
    }

    public void setOfflineDownloadHandler(ReaderMenuListener listener) {
        offlineDownloadHandler = listener;
    }
}
