/*
 * Handles a shelf-refresh result for the book-detail add-to-shelf button. It asks the reader host
 * whether the book counts as paid, sets the read action's label and inShelf flag to match, then
 * rebinds the view so the button shows the new state.
 */
package app.novel.bookdetail;

import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import app.book.ReaderHost;
import app.book.ReaderManager;
import app.handler.TypedHandler;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;
import app.novel.offline.NovelUtility;

import runtime.AppContext;

import event.ShelfRefreshEvent;

public class AddToShelfCallback implements TypedHandler
{
    public final NovelBookDetailAddToShelfViewLarge view;

    public final BookShelfItem bookInfo;

    public AddToShelfCallback(NovelBookDetailAddToShelfViewLarge addToShelfVLarge, BookShelfItem bookShelfItem)
    {
        this.view = addToShelfVLarge;
        this.bookInfo = bookShelfItem;
    }

    @Override
    public void onResult(Object result)
    {
        // The result must be a ShelfRefreshEvent or null; any other type throws ClassCastException
        // here.
        ShelfRefreshEvent event = (ShelfRefreshEvent) result;
        BookShelfItem shelfItem = this.bookInfo;
        if (shelfItem != null)
        {
            BookInfo2 shelfItem1 = shelfItem.readAction;
            if (shelfItem1 != null && !TextUtils.isEmpty(shelfItem1.bookId))
            {
                // Defaults to true, so when no reader host is registered the item takes the
                // in-shelf branch.
                boolean chargePaid = true;
                if (!TextUtils.isEmpty(bookInfo.readAction.bookId))
                {
                    ReaderHost host = ReaderManager.getInstance(AppContext.get()).host;
                    if (host != null)
                    {
                        // The string book id goes through NovelUtility.toLong before the host
                        // lookup.
                        chargePaid = host.isChapterPaid(NovelUtility.toLong(bookInfo.readAction.bookId));
                    }
                }
                if (chargePaid)
                {
                    bookInfo.readAction.text = "去书架";
                    bookInfo.readAction.inShelf = true;
                }
                else
                {
                    bookInfo.readAction.text = "加入书架";
                    bookInfo.readAction.inShelf = false;
                }
                // Runs only after both fields are set, so the view redraws from the updated item;
                // nothing is rebound when the item, its read action or its book id is missing.
                view.bindData(bookInfo);
            }
        }
    }
}
