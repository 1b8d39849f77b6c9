package app.novel.shelf;

/**
 * Receives the shelf's top books that NovelBookShelfManager.loadTopBooks hands on.
 */
public interface RechargeErrorCallback {
}
