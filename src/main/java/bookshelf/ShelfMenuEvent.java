package bookshelf;

import app.novel.shelf.PopMenuType;

/**
 * A choice made in the shelf's "more" menu.
 */
public class ShelfMenuEvent {
    public final PopMenuType action;

    public ShelfMenuEvent(PopMenuType action) {
        this.action = action;
    }
}
