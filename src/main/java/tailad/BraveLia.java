package tailad;

import adstate.CanvasAdHandler;

/**
 * The chapter-end (tail) ad of the reader: its canvas handler, the position it is reset to and the
 * tag it registers its events under.
 */
public class BraveLia {
    public static Object eventTag;

    public CanvasAdHandler canvasHandler = new CanvasAdHandler();
    public int position;

    public BraveLia() {
        if (eventTag == null) {
            eventTag = new Object();
        }
    }

    public void reset(int position) {
        this.position = position;
        canvasHandler = new CanvasAdHandler();
    }
}
