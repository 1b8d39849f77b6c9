package convert;

/**
 * Book ids (gid) arrive as strings; an empty or malformed one is 0.
 */
public class GidUtils {
    public static long toLong(String gid) {
        if (gid == null) {
            return 0L;
        }
        try {
            return Long.parseLong(gid.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
