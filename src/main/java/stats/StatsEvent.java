package stats;

/**
 * A named statistics event, as the reader reports it.
 */
public class StatsEvent {
    public static final StatsEvent EVENT_READER_PERFORMANCE_START_READER = new StatsEvent("reader_performance_start_reader");
    public static final StatsEvent EVENT_CLICK_MENU_ITEM = new StatsEvent("click_menu_item");
    public static final StatsEvent UBC_EVENT_TOOLBAR_MENU_CLICK = new StatsEvent("toolbar_menu_click");

    public final String id;

    public StatsEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
