package statparam;

/**
 * Part of an in-reader video ad that was shown or clicked.
 */
public enum AdAreaType {
    BUTTON("button"),
    TITLE("title"),
    ICON("icon"),
    HOT_AREA("hot_area"),
    VIDEO("video");

    public final String value;

    AdAreaType(String value) {
        this.value = value;
    }
}
