/*
 * Declares callbacks that act on ViewGroup containers and ItemModel items, plus a JSONObject
 * statistics getter and a list conversion into ItemResult. An implementation is installed through
 * ListenerRegistry.setListener, which stores it in ReaderSessions.pageListener.
 */
package app.listener;

import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;

import common.Listener;
import item.ItemModel;
import item.ItemResult;

public interface PageListener extends Listener {
    void setVisible(boolean visible);

    void attachHeader(ViewGroup container);

    void attachFooter(ViewGroup container);

    void switchPage(ViewGroup from, ViewGroup to, int index, boolean flag);

    JSONObject getStatistics();

    void addItem(ViewGroup container, ItemModel item);

    void updateItem(ViewGroup container, ItemModel item);

    void bindView(ViewGroup container, int position);

    void onEvent(ItemModel item);

    @Deprecated
    List<ItemResult> convertItems(List<ItemModel> list);

    void onItemClick(ItemModel item);
}
