package novel.ui.guide;

/**
 * Margins (left, top, right, bottom, in pixels) the floating guide is laid out with; set before
 * the guide opens.
 */
public class GuideLayoutHelper {
    public static int left;
    public static int top;
    public static int right;
    public static int bottom;

    public static void setMargins(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }
}
