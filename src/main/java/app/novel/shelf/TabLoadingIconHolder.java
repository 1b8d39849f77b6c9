/*
 * Inflates the tab item's loading icon from its ViewStub on the first get() and returns that same
 * ImageView afterwards. The icon starts fully transparent. It uses the item's themed drawable when
 * there is one, and the plain resource otherwise.
 */
package app.novel.shelf;

import android.graphics.drawable.Drawable;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.example.novelaarmerge.R;

import hometab.LazyView;

public class TabLoadingIconHolder implements LazyView<ImageView> {
    public final NovelShelfTabItemView tabItemView;
    public ImageView imageView;

    public TabLoadingIconHolder(NovelShelfTabItemView tabItemView) {
        this.tabItemView = tabItemView;
    }

    @Override
    public ImageView get() {
        // A ViewStub can be inflated only once, so the inflated view is cached and every later
        // call reuses it.
        if (null == imageView) {
            imageView = (ImageView) ((ViewStub) tabItemView.findViewById(R.id.home_tab_item_loading_view))
                    .inflate();
            imageView.setAlpha(0.0f);
            Drawable drawable = tabItemView.getThemeDrawable(R.drawable.novel_home_tab_loading);
            if (null != drawable) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageDrawable(tabItemView.context.getResources()
                        .getDrawable(R.drawable.novel_home_tab_loading));
            }
        }
        return imageView;
    }
}
