/*
 * Inflates the tab's unselected icon from its ViewStub on the first get() and caches it, starting
 * fully transparent. A tab with custom icons takes the night or day drawable, chosen by the theme
 * at that moment. Other tabs use a night-aware drawable from normalIconRes.
 */
package app.novel.shelf;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import app.ui.util.CommonUtils;
import hometab.HomeTabInfo;
import hometab.LazyView;
import theme.ThemeSettings;

public class TabNormalIconHolder implements LazyView<ImageView> {
    public final NovelShelfTabItemView tabItemView;
    public final HomeTabInfo tabData;
    public ImageView imageView;

    public TabNormalIconHolder(NovelShelfTabItemView tabItemView, HomeTabInfo tabData) {
        this.tabItemView = tabItemView;
        this.tabData = tabData;
    }

    @Override
    public ImageView get() {
        if (null == imageView) {
            imageView = (ImageView) ((ViewStub) tabItemView.findViewById(R.id.home_tab_item_imageview))
                    .inflate();
            imageView.setAlpha(0.0f);
            if (tabData.hasCustomIcon) {
                // The theme is read only at first inflation; later calls return the cached view
                // unchanged.
                if (ThemeSettings.isNightMode()) {
                    imageView.setImageDrawable(tabData.normalNightIcon);
                } else {
                    imageView.setImageDrawable(tabData.normalIcon);
                }
            } else {
                imageView.setImageDrawable(CommonUtils.getNightDrawable(tabData.normalIconRes));
            }
        }
        return imageView;
    }
}
