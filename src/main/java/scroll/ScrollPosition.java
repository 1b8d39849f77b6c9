package scroll;

/**
 * Scroll position of a page under the action bar.
 */
public enum ScrollPosition {
    TOP
}
