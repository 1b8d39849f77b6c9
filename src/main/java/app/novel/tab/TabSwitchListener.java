package app.novel.tab;

/**
 * Marks the fragments shown as home tabs.
 */
public interface TabSwitchListener {
}
