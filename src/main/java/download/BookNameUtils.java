package download;

import android.text.TextUtils;

/**
 * Book names as the shelf shows them and files are named.
 */
public class BookNameUtils {

    /**
     * The name trimmed, without a trailing ".txt" and with the characters a file name can't hold
     * replaced by "_"; "" for no name.
     */
    public static String formatBookName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String formatted = name.trim();
        if (formatted.toLowerCase().endsWith(".txt")) {
            formatted = formatted.substring(0, formatted.length() - 4);
        }
        return formatted.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
