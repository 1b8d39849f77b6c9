package tab;

/**
 * Where a bar sits on the page.
 */
public enum BarPosition {
    TOP
}
