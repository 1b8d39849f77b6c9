package shelfsync;

import adstate.AdStateHolder;
import event.EventBus;
import event.ShelfUpdateEvent;

/**
 * Called before a shelf "more" menu entry runs (the shelf's ad slot state is reset, as the shelf
 * tab does for its own menu actions) and after books were deleted in the edit screen.
 */
public class ShelfRefreshHelper {
    public static final ShelfRefreshHelper instance = new ShelfRefreshHelper();

    public void onMenuAction() {
        AdStateHolder.instance.reset();
    }

    /** Books were removed in the edit screen: the shelf tab reloads. */
    public void onBooksDeleted() {
        EventBus.getInstance().post(new ShelfUpdateEvent());
    }
}
