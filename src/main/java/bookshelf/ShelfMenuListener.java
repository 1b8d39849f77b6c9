package bookshelf;

/**
 * Handles the choices of the shelf's "more" menu.
 */
public interface ShelfMenuListener {
    void onMenuEvent(ShelfMenuEvent event);
}
