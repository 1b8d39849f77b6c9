package holder;

/**
 * A shelf row that shows a book and can carry the "recommended" badge.
 */
public interface ShelfItemHolderView {
    boolean isRecommendItem();

    void clearBadge();
}
