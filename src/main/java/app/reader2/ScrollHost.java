package app.reader2;

/**
 * The auto-scroll view of the reader; headerOffset is where a scroll starts when no ad page is
 * shown (the height of the shadow over the page top).
 */
public class ScrollHost {
    public static int headerOffset;
}
