package adstate;

/**
 * The in-page ad of the reader's current page: its canvas handler and how far it got. reset() drops
 * the page's ad state; clear() drops the one shared for the session.
 */
public class ContentAdInfo {
    public static ContentAdInfo current;

    public CanvasAdHandler canvasHandler = new CanvasAdHandler();
    public String pageId;
    public boolean shown;

    public void reset() {
        pageId = null;
        shown = false;
        canvasHandler = new CanvasAdHandler();
    }

    public static void clear() {
        if (current != null) {
            current.reset();
        }
        current = null;
    }
}
