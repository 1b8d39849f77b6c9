// Stand-in for the e-book engine's text view controller (from the reader AAR): the view whose pages
// are drawn, with its pending-render flag and the pages laid out around the current one.
package io;

import co.TurnDirection;

public class PageController {
    public volatile boolean renderPending;
    /** The page laid out for the direction (previous, current, next), null when none is. */
    public TextPage getPage(TurnDirection direction) {
        return null;
    }

    public static boolean hasPendingRender(PageController controller) {
        return controller != null && controller.renderPending;
    }
}
