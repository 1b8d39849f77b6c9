/*
 * Runs once to hook the remove-ad view's click up to its listener, handing over the book item
 * given to the constructor.
 */
package app.novel.bookdetail;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;

import app.novel.model.BookShelfItem;

import bookdetail.RemoveAdListener;

public class RemoveAdClickBinder implements Runnable
{
    public final NovelBookDetailRemoveAdViewSmall view;
    public final BookShelfItem bookInfo;

    public RemoveAdClickBinder( NovelBookDetailRemoveAdViewSmall view, BookShelfItem bookShelfItem)
    {
        this.view = view;
        this.bookInfo = bookShelfItem;
    }

    @Override
    public void run()
    {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Looked up on each click rather than at run(), so a later listener still counts.
                // It must be a RemoveAdListener or the cast fails, and when it is null the click
                // is ignored.
                NovelBookDetailRemoveAdViewSmall.OnRemoveAdListener listener = RemoveAdClickBinder.this.view.listener;
                if (listener != null) {
                    ((RemoveAdListener)listener).onRemoveAdClick(bookInfo);
                }
            }
        });
    }
}
