package app.layout;

/**
 * Measured sizes of the scrolling page list: the height of one page item, the list's measured
 * height (offset), a view's height (position) and the list height used to centre a page.
 */
public class PageMetrics {
    public int itemHeight;
    public int offset;
    public int position;
    public int height;
}
