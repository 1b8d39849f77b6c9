package home;

/**
 * Asks the home screen to show one of its bottom tabs: tag is the tab's tag ("book_store",
 * "shelf", ...), channel the page code inside it (1001 male, 1002 female, 1000 home).
 */
public class HomeEvent {
    public final String tag;
    public final int channel;

    public HomeEvent(String tag, int channel) {
        this.tag = tag;
        this.channel = channel;
    }
}
