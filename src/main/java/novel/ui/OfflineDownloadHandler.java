/*
 * Handles reader menu clicks by id for the reader menu manager and returns true when the click was
 * handled. Id -1 only reports whether the click throttle is busy, 5 opens comments, and 9 opens
 * the book. Id 4 starts an offline download after the throttle, network and single-download
 * checks, and any other id returns false.
 */
package novel.ui;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.book.BookInfo;
import book.ReaderMenuListener;
import novel.util.ClickThrottle;
import iv.BookDownloadInfo;
import util.StringUtils;
import bookstats.BookDetailStats;
import download.DownloadManager;
import novel.shelf.NovelStatUtils;
import app.ui.util.CommonUtils;
import novel.reader.voice.ReaderSession;

public class OfflineDownloadHandler implements ReaderMenuListener {
    public final ReaderMenuManager owner;

    public OfflineDownloadHandler(ReaderMenuManager owner) {
        this.owner = owner;
    }

    public boolean handleMenuClick(int id, Context context, BookInfo bookInfo) {
        // Id -1 performs no action; the result only tells the caller whether ClickThrottle is
        // busy.
        if(id == -1) {
		    if (ClickThrottle.isBusy()) {
                return true;
            }
			return false;
		}
		if(id != 4) {
            if(id == 5) {
                // Comments open only when the book status is the string "0"; any other status,
                // including null, returns false.
                if (TextUtils.equals(bookInfo.status, "0")) {
                    ReaderMenuManager.openCommentFor(this.owner, context, bookInfo);
                    return true;
                }
			    return false;
            }
			if(id != 9) 
				return false;
            // When the reader session is not on the same book and the book's download data says it
            // is downloaded, the offline copy opens. Otherwise the book opens normally.
            if (!ReaderSession.getInstance().isSameBook()) {
                boolean isDownloaded = false;
                BookDownloadInfo downloadInfo = CommonUtils.getBookData(bookInfo.gid);
                if (downloadInfo != null)
                    isDownloaded = downloadInfo.isDownloaded();
                if (isDownloaded) {
                    BookDetailStats.openOfflineBook(bookInfo.gid, null);
                    return true;
                }
            }
		    BookDetailStats.openBook(bookInfo, true);
            return true;
		}

        // A tap within 500 ms of the last accepted click is ignored; the shared check keeps its time.
        if (ClickThrottle.isThrottled(500L)) {
            return false;
        }
		// With no network, a network error toast is shown and the click is left unhandled.
		if (!NovelStatUtils.isNetworkAvailable(ReaderMenuManager.appContext)) {
            CommonUtils.showToast(
                    ReaderMenuManager.appContext.getResources().getString(R.string.novel_net_error));
            return false;
        }
        // another book is already being downloaded
        if (TextUtils.isEmpty(DownloadManager.currentBookId) == false &&
                TextUtils.isEmpty(bookInfo.gid) == false &&
                !DownloadManager.currentBookId.equalsIgnoreCase(bookInfo.gid)) {
            // This rejection applies only when both ids are non-empty and differ ignoring case; an
            // empty id on either side lets the click through.
            CommonUtils.showToast(ReaderMenuManager.appContext.getResources().getString(R.string.novel_downloading_toast_string));
            return false;
        }

        NovelLogger.log(StringUtils.newBuilder("xyl offline click = ").append(System.currentTimeMillis()).toString());
        // Passes reader_setting as the launch source to the download list screen.
        NovelDownloadListActivity.launch(context, bookInfo.gid, "reader_setting");
        return true;
    }

}
