package app.novel.tab;

/**
 * Marks the fragments shown as home tabs: the home tells them when their bottom tab is selected and left.
 */
public interface TabSwitchListener {
    void onTabSelected();

    void onTabUnSelected();
}
