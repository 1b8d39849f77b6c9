/*
 * Handles a click on a MainMenuView item. It passes the item, the view's context and the menu
 * source to the menu helper's event dispatcher, logs a vip_purchase toolbar event and hides the
 * menu.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import novel.ui.ReaderEventDispatcher;
import statistic.StatisticEvent;

public class VipPurchaseListener implements View.OnClickListener {
    public final MainMenuView menuView;
    public final MenuItem item;

    public VipPurchaseListener(MainMenuView menuView, MenuItem item) {
        this.menuView = menuView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A busy menu, or a repeat click caught by isFastClick(500L), returns before dispatching,
        // logging or hiding.
        if (menuView.isBusy()) return;
        if (AppState.isFastClick(500L)) return;

        ReaderEventDispatcher dispatcher = MainMenuView.getMenuHelper(menuView).getEventDispatcher();
        // When there is no dispatcher, the click is still logged and the menu still hides.
        if (dispatcher != null) {
            dispatcher.dispatch(item,
                    menuView.getContext(),
                    MainMenuView.getMenuSource(menuView));
        }

        session.ReaderSessions.logUbcEvent(
                StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "reader_setting",
                "vip_purchase"
        );

        menuView.hideMenu();
    }
}
