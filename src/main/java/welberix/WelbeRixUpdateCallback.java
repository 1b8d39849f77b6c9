/*
 * Handles the result of an update check for one shelf item. It looks up the item's book in the
 * database, then either records book statistics or hands the book to the group activity.
 */
package welberix;

import app.chapter.BaseModel;
import app.chapter.BookRecord;
import app.chapter.OnlineBook;
import novel.ad.ResultCallback;
import app.novel.shelf.NovelBookShelfManager;
import app.shelf.DbManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import bookstats.BookDetailStats;
import novel.ui.NovelBookShelfItemInfo;

public class WelbeRixUpdateCallback implements ResultCallback {

    public final NovelShelfGroupActivity activity;
    public final NovelBookShelfItemInfo welbeRix;

    public WelbeRixUpdateCallback(NovelShelfGroupActivity activity,NovelBookShelfItemInfo welbeRix){
        this.activity=activity;
        this.welbeRix=welbeRix;
    }

    @Override
    public void onResult(Object obj) {
        // obj must be a Boolean; a null or any other type throws while casting or unboxing.
        boolean isUpdated=(Boolean)obj;
        // The book is looked up by the group's gid as text; a missing book gives null.
        BaseModel item= DbManager.getInstance().getBookById(welbeRix.gid + "");
        if (isUpdated) {
            // When the item was updated, the found book goes straight to the statistics record,
            // even if it is null.
            BookDetailStats.record(item);
        } else {
            if (item == null) {
                return;
            }
            // The stored gid is made non-negative before the title lookup, so -42 becomes 42. Any
            // book that is not a BookRecord is cast to OnlineBook and handed on.
            item.gid= Math.abs(item.gid);
            if (item instanceof BookRecord) {
                item.name = NovelBookShelfManager.getInstance().getBookTitle(item.gid);
                NovelShelfGroupActivity.handleBookRecord(activity, (BookRecord) item);
            } else {
                NovelShelfGroupActivity.handleOnlineBook(activity, (OnlineBook) item);
            }
        }
    }
}
