package novel.cache;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * The books' ad state kept in memory, dropped when a purchase makes the ads go away.
 */
public class BookCache {
    public static final BookCache instance = new BookCache();

    public AbstractCollection<Object> entries = new ArrayList<>();

    public void destroy() {
        entries.clear();
    }
}
