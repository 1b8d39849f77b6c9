// Stand-in for the e-book engine's text view controller (from the reader AAR): the view whose pages
// are drawn, with its pending-render flag.
package io;

public class PageController {
    public volatile boolean renderPending;

    public static boolean hasPendingRender(PageController controller) {
        return controller != null && controller.renderPending;
    }
}
