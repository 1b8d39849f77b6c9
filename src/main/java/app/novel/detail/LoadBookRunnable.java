/*
 * Runnable that asks the presenter to load the book with the stored id when run.
 */
package app.novel.detail;

import android.text.TextUtils;

public class LoadBookRunnable implements Runnable {

    public final NovelDetailPresenter presenter;
    public final String bookId;

    public LoadBookRunnable(NovelDetailPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so neither starts a load.
        if (!TextUtils.isEmpty(this.bookId)) {
            NovelDetailPresenter.loadBook(this.presenter, this.bookId);
        }
    }
}
