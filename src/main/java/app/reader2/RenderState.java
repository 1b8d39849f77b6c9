package app.reader2;

/**
 * Whether a page's bitmap in the scrolling list is being drawn or ready to show.
 */
public enum RenderState {
    drawing,
    ready
}
