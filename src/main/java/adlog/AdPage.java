package adlog;

/**
 * Page an ad statistic is reported for.
 */
public enum AdPage {
    NOVELDETAIL("NOVEL_DETAIL"),
    FEEDPAGE_TAIL("FEEDPAGE_TAIL"),
    NAVIDEO("NAVIDEO");

    public final String value;

    AdPage(String value) {
        this.value = value;
    }
}
