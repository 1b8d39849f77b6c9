/*
 * Wraps NovelUtility.saveCatalogFile for one catalog and key as a Runnable that can be posted to a
 * thread or executor.
 */
package app.novel.offline;

import app.chapter.CardList;

public final class BookInfoTask implements Runnable {
    public final CardList bookInfo;
    public final String key;

    public BookInfoTask(CardList bookInfo, String key) {
        this.bookInfo = bookInfo;
        this.key = key;
    }

    @Override
    public void run() {
        NovelUtility.saveCatalogFile(this.bookInfo, this.key);
    }
}
