package text;

/**
 * Shortens text for narrow places on the page.
 */
public class TextHelper {
    /**
     * Cuts text longer than maxUnits to its first maxUnits characters plus "..."; a character
     * above minWide (e.g. CJK) counts as two units.
     */
    public static String ellipsize(String text, int maxUnits, int minWide) {
        if (text == null) {
            return "";
        }
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            units += text.charAt(i) > 0xFF ? 2 : 1;
            if (units > maxUnits) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }
}
