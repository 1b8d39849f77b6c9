/*
 * English error texts indexed by error code, chosen by ErrorMessageResolver when its locale equals
 * Locale.US.
 */
package errormessage;

public class EnglishErrorMessages {
    /**
     * Codes 0 to 13 map by position; keep the order in step with the Chinese table, since both are
     * read with the same index.
     */
    public static String[] messages = new String[]{
            "succes",
            "network error",
            "server error",
            "invalid ad request",
            "no fill",
            "invalid ad unit id",
            "permission error",
            "unknown error",
            "request over limit",
            "ad page load timeout",
            "ad page load error",
            "video cache error",
            "activity finish error",
            "param input error"
    };
    public static String[] fallbackMessages = new String[]{"Error code", "Unexpected error"};
}
