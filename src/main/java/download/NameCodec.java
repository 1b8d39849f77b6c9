package download;

/**
 * Book names as the shelf table stores them (the "bookname" column) and as the reader shows them.
 */
public class NameCodec {

    /**
     * The stored name without surrounding blanks; "" for a book without a name.
     */
    public static String toDisplayName(String encodedName) {
        if (encodedName == null) {
            return "";
        }
        return encodedName.trim();
    }
}
