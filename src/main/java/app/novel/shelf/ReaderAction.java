package app.novel.shelf;

/**
 * Receives the free/VIP state of a book fetched for the reader (NovelBookShelfManager.requestBookInfo).
 * Implementers override onResult, or onVipInfo when they only need the VIP part.
 */
public interface ReaderAction {
    default void onResult(BookFreeInfo info) {
        onVipInfo(info);
    }

    default void onVipInfo(BookFreeInfo info) {
    }
}
