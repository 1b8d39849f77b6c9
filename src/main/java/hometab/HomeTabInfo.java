package hometab;

import android.graphics.drawable.Drawable;
import android.widget.TabHost;

/**
 * One tab of the home screen's bottom bar: its tag and title, its icons (custom day and night drawables, or
 * resources) and what it shows when chosen.
 */
public class HomeTabInfo {
    public String tag;
    public String title;
    public boolean hasCustomIcon;
    public Drawable normalIcon;
    public Drawable normalNightIcon;
    public Drawable selectedIcon;
    public Drawable selectedNightIcon;
    public int normalIconRes;
    public int selectedIconRes;
    public TabHost.TabContentFactory content;
}
