package app.reader2;

/**
 * The page view's model in page-shift mode (pages turned one at a time, not scrolled).
 */
public class ShiftPageMode {
}
