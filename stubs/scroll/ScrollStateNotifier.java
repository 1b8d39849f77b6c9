// Stand-in for the e-book engine's scroll state notifier (from the reader AAR): told when a page drag
// ends short of a turn, it has the page view drawn again where it stood.
package scroll;

import app.reader.menu.AppState;

public class ScrollStateNotifier {
    public static final ScrollStateNotifier INSTANCE = new ScrollStateNotifier();

    public static ScrollStateNotifier getInstance() {
        return INSTANCE;
    }

    public void onScrollReverted() {
        AppState.requestRepaint();
    }
}
