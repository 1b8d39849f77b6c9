package highlight;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells which marked regions of a book are highlighted (as opposed to just selected).
 */
public class HighlightChecker {
    public final Set<String> keys = new HashSet<>();

    public void setHighlighted(Object book, String key, boolean on) {
        if (on) {
            keys.add(book + "/" + key);
        } else {
            keys.remove(book + "/" + key);
        }
    }

    public boolean isHighlighted(Object book, String key) {
        return keys.contains(book + "/" + key);
    }
}
