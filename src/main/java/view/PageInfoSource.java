package view;

/**
 * Draws the header and footer information of a page (title, clock, progress).
 */
public interface PageInfoSource {
    int getPageIndex();
}
