package welberix;

/**
 * One entry of the shelf list: a book (item type 0), a group (1) or an ad (2). The display
 * fields are what the shelf item views draw.
 */
public abstract class ShelfItem {
    public int itemType;
    public String itemTitle;
    public String itemSubTitle;
    public String itemState;
    public String itemUpdateInfo;
    public String imageUrl;
    public String displayName;
    public String sourceId;
    public String progressText;
    public String progressInfo;
    public boolean needFloat;
    public boolean pendingSelect;
    public long lastReadTime;
    public long addTime;
    public long operateTime;
    public long updateTime;

    public int getItemType() {
        return itemType;
    }

    /** The adapter's view type: 0 book, 1 group, 2 ad, 3 ad container. */
    public int getViewType() {
        return itemType;
    }

    public int getViewTypeCount() {
        return 1;
    }
}
