package hometab;

import android.content.Context;
import android.view.View;

/**
 * Makes the view a home tab shows in the tab strip.
 */
public abstract class TabViewCreator {
    public abstract View createTabView(Context context, HomeTabInfo tabData);
}
