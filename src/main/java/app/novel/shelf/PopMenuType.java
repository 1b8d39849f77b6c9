package app.novel.shelf;

/**
 * The entries of the shelf's "more" menu. ShelfMoreMenuListener and the shelf tab dispatch on the
 * ordinal, so the order is fixed.
 */
public enum PopMenuType {
    POP_MENU_EDIT,
    POP_MENU_GRID_MODE,
    POP_MENU_LIST_MODE,
    POP_MENU_ADD_TO_HOME,
    POP_MENU_NEW_GROUP,
    POP_MENU_READ_HISTORY
}
