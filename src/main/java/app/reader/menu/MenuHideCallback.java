package app.reader.menu;

/**
 * Called once a reader menu has finished hiding.
 */
public interface MenuHideCallback {
    void onHidden();
}
