package statparam;

/**
 * Page an in-reader video ad statistic is reported for.
 */
public enum AdPageType {
    NOVELDETAIL("NOVEL_DETAIL");

    public final String value;

    AdPageType(String value) {
        this.value = value;
    }
}
