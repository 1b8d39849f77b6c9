/*
 * Runs once to connect the exit-top start-read view's click to its listener, passing the book item
 * held since construction.
 */
package app.novel.bookdetail;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

import app.novel.model.BookShelfItem;

import bookdetail.StartReadExitTopListener;

public class StartReadExitClickBinder implements Runnable
{
    public final NovelBookDetailStartReadViewLargeExitTop view;
    public final BookShelfItem bookInfo;

    public StartReadExitClickBinder(NovelBookDetailStartReadViewLargeExitTop startReadLargeExit, BookShelfItem bookShelfItem)
    {
        this.view = startReadLargeExit;
        this.bookInfo = bookShelfItem;
    }

    @Override
    public void run()
    {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Taken from the view on every click, so a listener assigned after run() is still
                // reached. It has to be a StartReadExitTopListener or the cast throws
                // ClassCastException, and with no listener the click does nothing.
                NovelBookDetailStartReadViewLargeExitTop.OnStartReadListener listener = StartReadExitClickBinder.this.view.listener;
                if (listener != null) {
                    ((StartReadExitTopListener)listener).onStartReadExitTopClick(bookInfo);
                }
            }
        });
    }
}
