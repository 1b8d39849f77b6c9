package adparam;

/**
 * Page/source parameter of an ad statistic or an ad download request.
 */
public enum AdParamB {
    NOVELDETAIL("NOVEL_DETAIL"),
    RETARGET("RETARGET");

    public final String value;
    public final String code;

    AdParamB(String value) {
        this.value = value;
        this.code = value;
    }
}
