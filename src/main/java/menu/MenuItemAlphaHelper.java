/*
 * Dims or restores a view's opacity as menu item feedback. The adapter passed in is ignored, and
 * null views are skipped.
 */
package menu;

import android.view.View;

import com.baidu.android.common.menu.MenuContentAdapter;

import theme.ThemeSettings;

public class MenuItemAlphaHelper {

    public MenuItemAlphaHelper(MenuContentAdapter mAdapter) {}

    public void resetAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(1f);
    }

    public void dimAlpha(View view) {
        if (view == null) {
            return;
        }
        // Night mode dims less, using alpha 0.5 instead of 0.2.
        view.setAlpha(ThemeSettings.isNightMode() ? 0.5f : 0.2f);
    }
}
