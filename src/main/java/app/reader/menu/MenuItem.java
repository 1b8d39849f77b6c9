package app.reader.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of the reader menu: its id, title, and the icon with its active (night) variant.
 */
public class MenuItem {
    public final Context context;
    public final int id;
    public CharSequence title;
    public Drawable icon;
    public Drawable activeIcon;
    public int itemType;

    public MenuItem(Context context, int id, CharSequence title) {
        this.context = context;
        this.id = id;
        this.title = title;
    }

    public MenuItem(Context context, int id, CharSequence title, Drawable icon, Drawable activeIcon) {
        this(context, id, title);
        this.icon = icon;
        this.activeIcon = activeIcon;
    }
}
