/*
 * Handles the small remove-ad button on a book detail page, which plays two roles chosen by
 * shelfAction.type. For "2" it acts as a TTS entry: it reports TtsStats detail events and opens
 * TTS for the book in removeAdAction. For any other type it reports ad-free stats, and on a click
 * with a non-empty adFreeUrl it posts ShowAdFreeTipTask.
 */
package bookdetail;

import android.os.Handler;
import android.text.TextUtils;

import app.novel.model.BookDetailEntry;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailRemoveAdViewSmall;

import bookstats.BookDetailStats;

import novel.util.ClickThrottle;

import novel.shelf.NovelStatUtils;

import org.json.JSONObject;

import tts.TtsStats;

public class RemoveAdListener implements NovelBookDetailRemoveAdViewSmall.Listener {

    @Override
    public void onRemoveAdShow(BookShelfItem bookShelfItem) {
        if (bookShelfItem != null && bookShelfItem.shelfAction != null) {
            // The "fromaction" value is read from the JSON in removeAdAction.ext. If
            // removeAdAction is null or ext is not valid JSON, the exception is swallowed and no
            // show stat is sent.
            if ("2".equals(bookShelfItem.shelfAction.type)) {
                try {
                    BookInfo2 info = bookShelfItem.removeAdAction;
                    JSONObject extObj = new JSONObject(info.ext);
                    String fromAction = extObj.optString("fromaction");
                    TtsStats.getInstance().showDetailTts(fromAction, bookShelfItem.removeAdAction.gid);
                } catch (Exception e) {
                }
            } else {

                NovelStatUtils.sendGenuineStat1764(bookShelfItem.shelfAction.statType, "show"
                        , "detail", "detail_adfree", bookShelfItem.coverUrl, bookShelfItem.shelfAction.gid,
                        bookShelfItem.onShelf, bookShelfItem.title);
            }
        }
    }

    @Override
    public void onRemoveAdClick(BookShelfItem bookShelfItem) {
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        // Type "2" always returns inside this branch, so the ad-free path below is never reached
        // for it, even when removeAdAction is null and nothing opens.
        if (bookShelfItem != null && bookShelfItem.shelfAction != null
                && "2".equals(bookShelfItem.shelfAction.type)) {
            if (bookShelfItem.removeAdAction != null) {
                BookDetailEntry entry = new BookDetailEntry();
                BookInfo2 info = bookShelfItem.removeAdAction;
                entry.bookName = info.bookName;
                entry.author = info.author;
                entry.cover = info.cover;
                entry.gid = info.gid;
                entry.category = info.category;
                entry.chapterCount = info.chapterCount;
                entry.ext = info.ext;
                entry.extra = info.extra;
                try {
                    JSONObject extObj = new JSONObject(info.ext);
                    String fromAction = extObj.optString("fromaction");
                    TtsStats.getInstance().clickDetailTts(fromAction, info.gid);
                } catch (Exception e) {

                }
                // Runs after the stat attempt, so TTS still opens when ext could not be parsed.
                BookDetailStats.openTts(entry, "xiangqingye");
            }
            return;
        }
        if (bookShelfItem != null && bookShelfItem.shelfAction != null && !TextUtils.isEmpty(bookShelfItem.shelfAction.adFreeUrl)) {


            NovelStatUtils.sendGenuineStat1764(bookShelfItem.shelfAction.statType, "click"
                    , "detail", "detail_buyadfree", bookShelfItem.coverUrl, bookShelfItem.shelfAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);


            // The Handler binds to the calling thread's Looper, and posting defers showing the tip
            // until the current click handling has finished.
            Handler handler = new Handler();
            handler.post(new ShowAdFreeTipTask(this));
        }
    }


}
