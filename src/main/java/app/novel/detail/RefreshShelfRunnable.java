/*
 * Runnable that calls the presenter's static refreshShelf with the flag true each time it runs.
 */
package app.novel.detail;

public class RefreshShelfRunnable implements Runnable {

    public final NovelDetailPresenter presenter;

    public RefreshShelfRunnable(NovelDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        NovelDetailPresenter.refreshShelf(this.presenter, true);
    }
}
