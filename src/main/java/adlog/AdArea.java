package adlog;

/**
 * Part of an ad a statistic is about (the material shown or the area clicked).
 */
public enum AdArea {
    BUTTON("button"),
    TITLE("title"),
    ICON("icon"),
    USERNAME("username"),
    HOT_AREA("hot_area"),
    TAIL_USERNAME("tail_username"),
    TAIL_ICON("tail_icon"),
    TAIL_HOTAREA("tail_hotarea"),
    VIDEO("video"),
    IMAGE("image");

    public final String value;

    AdArea(String value) {
        this.value = value;
    }
}
