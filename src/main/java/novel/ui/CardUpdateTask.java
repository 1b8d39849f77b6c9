/*
 * Saves the book described by a novel card when the task was created with shouldSave set. The
 * card's book type picks the path. Type 4 reuses the book the reader data manager currently holds,
 * and inserts it into the database only when no row exists for its id. Any other type builds a new
 * book record from the card's name, author and cover and adds it to the shelf through the
 * receiver's context.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.NovelCardReceiver;

import app.shelf.DbManager;
import novelcore.NovelCardInfo;
import app.novel.offline.ReaderDataManager;
import app.chapter.OnlineBook;
import novel.sdk.base.shelf.data.ShelfManager;

public class CardUpdateTask implements Runnable {
    public final NovelCardReceiver receiver;
    public final boolean shouldSave;
    public final NovelCardInfo cardInfo;
    public final long gid;

    public CardUpdateTask(final NovelCardReceiver receiver, final boolean shouldSave,
                          final NovelCardInfo cardInfo, final long gid) {
        this.receiver = receiver;
        this.shouldSave = shouldSave;
        this.cardInfo = cardInfo;
        this.gid = gid;
    }

    @Override
    public void run() {
        if (shouldSave) {
            if (cardInfo.bookType == 4) {
                OnlineBook bookInfo = ReaderDataManager.getInstance().bookInfo;
                // The id comes from the reader's current book when one is set, otherwise from the
                // gid given at construction; e.g. with no current book and gid 123 the lookup key
                // is "123".
                String bookId = String.valueOf(bookInfo != null ? bookInfo.gid : gid);
                if(DbManager.getInstance().queryBook(bookId)==null){

                    OnlineBook onlineBook =  bookInfo;
                    DbManager.getInstance().insertBook(onlineBook);
                }
            } else {
                OnlineBook onlineBook = new OnlineBook();
                onlineBook.gid = gid;
                onlineBook.name = cardInfo.bookName;
                onlineBook.author = cardInfo.author;
                onlineBook.coverUrl = cardInfo.coverUrl;
                // -1 is the same default the shelf item class gives readTime, so the new entry
                // carries no real read time.
                onlineBook.readTime = -1L;
                ShelfManager.getInstance(NovelCardReceiver.getReceiverContext(receiver)).addBook( onlineBook,false);
            }
        }
    }

}
