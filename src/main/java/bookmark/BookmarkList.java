package bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks of the open book, oldest first.
 */
public class BookmarkList {
    public final List<Bookmark> items = new ArrayList<>();

    /** Null for an index outside the list. */
    public Bookmark get(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
