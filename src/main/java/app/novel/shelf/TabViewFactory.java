/*
 * Creates one NovelShelfTabItemView per tab and binds it to its HomeTabInfo. The layout params
 * give width 0, MATCH_PARENT (-1) height and weight 1, so all tabs share the row's width equally.
 */
package app.novel.shelf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;

import hometab.HomeTabInfo;
import hometab.TabViewCreator;

public class TabViewFactory extends TabViewCreator {
    public TabViewFactory(ShelfTabHost tabHost) {
    }

    @Override
    public View createTabView(Context context, HomeTabInfo tabData) {
        NovelShelfTabItemView itemView = new NovelShelfTabItemView(context);
        itemView.bindTabInfo(tabData);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                0, -1, 1));
        return itemView;
    }
}
