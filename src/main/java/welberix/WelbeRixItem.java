package welberix;

import java.util.List;

import novel.ui.NovelBookShelfItemInfo;

/**
 * A shelf group as the shelf list shows it (item type 1): its books, newest first, and the
 * descriptions and covers filled in from them.
 */
public class WelbeRixItem extends ShelfItem {
    public String groupId;
    public String name;
    public String label;
    public List<NovelBookShelfItemInfo> books;
    public long readTime;
    public String booksDesc;
    public String countDesc;
    public String[] covers;

    public WelbeRixItem(String groupId) {
        this.groupId = groupId;
        this.itemType = 1;
    }
}
