// Stand-in for the maker's web-container framework (served only as an AAR): the host page's menu.
package webcontainer;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import menu.Item;

public interface PresenterCallback {
    HashMap<String, String> buildItemParams(Item item);

    boolean onMenuItemClick(View v, Item item);

    List<Item> getMenuItems();

    void onMenuShown();

    void onMenuDismissed();

    boolean hasCustomMenu();

    void onShareClicked();

    void onRefreshClicked();
}
