/*
 * Receives the result of the OfflineTask that DownloadStoryTask.run starts. On a result it lets
 * the task build the download info and, if that succeeds, starts the story download with the
 * prepared values. On failure it posts the network error toast, and in either case the book's gid
 * is removed from the running set.
 */
package app.novel.offline;

import android.os.Message;
import android.util.Log;

import app.chapter.CardList;
import app.shelf.DbManager;
import sdk.sdk.common.download.NovelDownloadHub;

public class StoryDownloadCallback implements net.TaskCallback {
    public final DownloadStoryTask task;
    public final Long bookId;
    public final Boolean isFree;
    public final Long downloadId;
    public final boolean downloadAll;

    public StoryDownloadCallback(DownloadStoryTask task, Long bookId, Boolean isFree, Long downloadId, boolean downloadAll) {
        this.task = task;
        this.bookId = bookId;
        this.isFree = isFree;
        this.downloadId = downloadId;
        this.downloadAll = downloadAll;
    }

    @Override // net.TaskCallback
    public void onResult(Object o) {
        CardList cardList = (CardList) o;
        // A false result means setDownloadInfo has already posted its own toast, so only the gid
        // is released.
        if (this.task.setDownloadInfo(this.bookId, cardList)) {
            if (NovelDownloadHub.isDebugEnabled()) {
                Log.d(NovelDownloadHub.TAG, " begin to download story");
            }
            DownloadStoryTask.valuesOf(this.task).getAsString("key_novel_card");
            // The downloaded flag is set only when isFree holds true, a download id exists and all
            // chapters were requested.
            if (this.isFree != null && this.isFree && this.downloadId != null && this.downloadAll) {
                DbManager.getInstance().setDownloadFlag(true, this.bookId);
            }
            // The prepared values carry the url, the byte range and the card data that
            // setDownloadInfo stored.
            NovelDownloadHub.getDownloader(DownloadStoryTask.contextOf(this.task)).startDownload(DownloadStoryTask.valuesOf(this.task).getAsString("download_url"), DownloadStoryTask.valuesOf(this.task).getAsString("key_content_disposition"), "text/plain-story", DownloadStoryTask.valuesOf(this.task));
            DownloadStoryTask.removeTaskOf(this.task, this.bookId);
            return;
        }
        DownloadStoryTask.removeTaskOf(this.task, this.bookId);
    }

    @Override // net.TaskCallback
    public void onFailure() {
        DownloadStoryTask.removeTaskOf(this.task, this.bookId);
        Message message = Message.obtain();
        DownloadStoryTask.handlerOf(this.task).sendMessage(message);
    }

};
