package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.shelf.TabLoadingIconHolder;
import app.novel.shelf.TabNormalIconHolder;
import app.novel.shelf.TabSelectedIconHolder;
import app.ui.util.CommonUtils;
import hometab.HomeTabInfo;
import theme.ThemeSettings;

/**
 * One tab of the home screen's bottom bar: its icon (the normal and the selected icon lie on each other and the
 * checked state shows one of them) above its title. The tab's tag is its view tag.
 */
public class NovelShelfTabItemView extends FrameLayout {
    public final Context context;
    public HomeTabInfo tabInfo;
    public TabNormalIconHolder normalIcon;
    public TabSelectedIconHolder selectedIcon;
    public TabLoadingIconHolder loadingIcon;
    public TextView titleView;
    public boolean checked;

    public NovelShelfTabItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.novel_shelf_tab_item, this, true);
        titleView = (TextView) findViewById(R.id.home_tab_item_textview);
    }

    public void bindTabInfo(HomeTabInfo info) {
        tabInfo = info;
        setTag(info.tag);
        titleView.setText(info.title);
        normalIcon = new TabNormalIconHolder(this, info);
        selectedIcon = new TabSelectedIconHolder(this, info);
        loadingIcon = new TabLoadingIconHolder(this);
        updateTabState(checked);
    }

    public HomeTabInfo getHomeTabInfo() {
        return tabInfo;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    /** Shows the selected icon and title colour when checked, the normal ones otherwise. */
    public void updateTabState(boolean checked) {
        normalIcon.get().setAlpha(checked ? 0.0f : 1.0f);
        selectedIcon.get().setAlpha(checked ? 1.0f : 0.0f);
        titleView.setSelected(checked);
    }

    /** Sets the normal icon again for the current day or night mode. */
    public void updateNormalIcon(HomeTabInfo info) {
        ImageView icon = normalIcon.get();
        icon.setImageDrawable(iconOf(info.hasCustomIcon, info.normalIcon, info.normalNightIcon, info.normalIconRes));
    }

    /** Sets the selected icon again for the current day or night mode. */
    public void updateSelectedIcon(HomeTabInfo info) {
        ImageView icon = selectedIcon.get();
        icon.setImageDrawable(iconOf(info.hasCustomIcon, info.selectedIcon, info.selectedNightIcon, info.selectedIconRes));
    }

    public Drawable getThemeDrawable(int resId) {
        return CommonUtils.getNightDrawable(resId);
    }

    private static Drawable iconOf(boolean custom, Drawable day, Drawable night, int resId) {
        if (custom) {
            return ThemeSettings.isNightMode() ? night : day;
        }
        return CommonUtils.getNightDrawable(resId);
    }
}
