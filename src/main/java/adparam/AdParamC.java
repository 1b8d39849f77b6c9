package adparam;

/**
 * Area of an ad that was shown or clicked.
 */
public enum AdParamC {
    BUTTON("button"),
    SUB_TITLE("sub_title"),
    HOT_AREA("hot_area"),
    IMAGE("image"),
    USERNAME("username"),
    TITLE("title");

    public final String value;

    AdParamC(String value) {
        this.value = value;
    }
}
