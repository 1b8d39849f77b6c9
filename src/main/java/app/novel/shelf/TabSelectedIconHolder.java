/*
 * Inflates the tab's selected icon from its own ViewStub on the first get() and caches it,
 * starting fully transparent. A tab with custom icons takes the selected night or day drawable,
 * chosen by the theme at that moment. Other tabs use a night-aware drawable from selectedIconRes.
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

public class TabSelectedIconHolder implements LazyView<ImageView> {
    public final NovelShelfTabItemView tabItemView;
    public final HomeTabInfo tabData;
    public ImageView imageView;

    public TabSelectedIconHolder(NovelShelfTabItemView tabItemView, HomeTabInfo tabData) {
        this.tabItemView = tabItemView;
        this.tabData = tabData;
    }

    @Override
    public ImageView get() {
        if (null == imageView) {
            imageView = (ImageView) ((ViewStub) tabItemView.findViewById(R.id.home_tab_item_imageview_select))
                    .inflate();
            // Starts invisible; it stays hidden until some other code raises the alpha.
            imageView.setAlpha(0.0f);
            if (tabData.hasCustomIcon) {
                if (ThemeSettings.isNightMode()) {
                    imageView.setImageDrawable(tabData.selectedNightIcon);
                } else {
                    imageView.setImageDrawable(tabData.selectedIcon);
                }
            } else {
                imageView.setImageDrawable(CommonUtils.getNightDrawable(tabData.selectedIconRes));
            }
        }
        return imageView;
    }
}
