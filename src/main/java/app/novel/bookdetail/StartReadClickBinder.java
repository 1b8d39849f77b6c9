/*
 * Runs once to wire the large start-read view's click to its start-read listener, forwarding the
 * book item stored at construction.
 */
package app.novel.bookdetail;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;

import app.novel.model.BookShelfItem;

import bookdetail.StartReadListener;

public class StartReadClickBinder implements Runnable
{
    public final NovelBookDetailStartReadViewLarge view;
    public final BookShelfItem bookInfo;

    public StartReadClickBinder(NovelBookDetailStartReadViewLarge startReadLarge, BookShelfItem bookShelfItem)
    {
        this.view = startReadLarge;
        this.bookInfo = bookShelfItem;
    }

    @Override
    public void run()
    {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Fetched from the view when the click happens, so a listener attached after run()
                // still works. It must implement StartReadListener or the cast throws, and a null
                // listener leaves the click without effect.
                NovelBookDetailStartReadViewLarge.OnStartReadListener listener = StartReadClickBinder.this.view.listener;
                if (listener != null) {
                    ((StartReadListener)listener).onStartReadLargeClick(bookInfo);
                }
            }
        });
    }
}
