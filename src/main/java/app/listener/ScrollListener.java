/*
 * Declares callbacks for time and duration values, float progress and ItemModel events;
 * ListenerBinder or ListenerRegistry installs it.
 */
package app.listener;

import common.Listener;
import item.ItemModel;

public interface ScrollListener extends Listener {
    void reportTime(long time);

    void onEvent(ItemModel item);

    void onItemClick(ItemModel item);

    void reportDuration(long duration);

    void reportProgress(float progress);

}
