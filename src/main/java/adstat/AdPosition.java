package adstat;

/**
 * Where in the text an ad link sits.
 */
public enum AdPosition {
    TITLE("title");

    public final String value;

    AdPosition(String value) {
        this.value = value;
    }
}
