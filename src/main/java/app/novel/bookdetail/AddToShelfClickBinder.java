/*
 * Runs once to wire the add-to-shelf view's click to its shelf listener, passing along the book
 * item captured at construction.
 */
package app.novel.bookdetail;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import app.novel.model.BookShelfItem;

import bookdetail.BookDetailShelfListener;

public class AddToShelfClickBinder implements Runnable
{
    public final NovelBookDetailAddToShelfViewLarge view;
    public final BookShelfItem bookInfo;

    public AddToShelfClickBinder(NovelBookDetailAddToShelfViewLarge addToShelfVLarge, BookShelfItem bookShelfItem)
    {
        this.view = addToShelfVLarge;
        this.bookInfo = bookShelfItem;
    }

    @Override
    public void run()
    {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The listener is read from the view at click time, so one set after run() still
                // gets clicks. It must implement BookDetailShelfListener or the cast throws, and a
                // null listener makes the click do nothing.
                NovelBookDetailAddToShelfViewLarge.OnAddToShelfListener listener = AddToShelfClickBinder.this.view.listener;
                if (listener != null) {
                    ((BookDetailShelfListener)listener).onShelfButtonClick(bookInfo);
                }
            }
        });
    }
}
