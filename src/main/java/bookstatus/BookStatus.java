package bookstatus;

/**
 * A book's status code from the server's fields: the numeric "status" when it is one, else the
 * fallback given as the first argument (0 when that is not numeric either).
 */
public class BookStatus {
    public static int build(String fallback, String status, String chapterCount, String lastChapterIndex) {
        Integer code = parse(status);
        if (code == null) {
            code = parse(fallback);
        }
        return code == null ? 0 : code;
    }

    private static Integer parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
