package app.novel.shelf;

import android.content.Context;

/**
 * One entry of the shelf's "more" menu: its type, title, icon and position.
 */
public class StoragePaths {
    public final Context context;
    public final PopMenuType type;
    public final String title;
    public final int index;
    public int iconRes;
    public boolean gridMode;

    public StoragePaths(Context context, PopMenuType type, String title, int index) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.index = index;
    }

    public void setIcon(int resId) {
        this.iconRes = resId;
    }
}
