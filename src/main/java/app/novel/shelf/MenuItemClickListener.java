package app.novel.shelf;

/**
 * Told which entry of the shelf's "more" menu was tapped.
 */
public interface MenuItemClickListener {
    void onItemClick(StoragePaths item);
}
