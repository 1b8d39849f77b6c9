/*
 * Callback pair notified when a menu is shown and when it is hidden.
 */
package app.reader.menu;

public interface MenuStateListener {
    void onMenuShown();
    void onMenuHidden();
}
