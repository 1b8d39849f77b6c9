package listener;

import app.reader.menu.ReaderMenuController;

/**
 * Set as a reader menu's hide listener: tells the menu's host once the menu is hidden.
 */
public class MenuHideListener {
    public final ReaderMenuController host;

    public MenuHideListener(ReaderMenuController host) {
        this.host = host;
    }
}
