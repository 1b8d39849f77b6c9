/*
 * Per-book record posted in a shelf sync. Strings default to empty, and the index and times
 * default to -1. ShelfSyncTask fills the times in seconds and keeps the raw web params JSON
 * string.
 */
package app.novel.task;

/**
 * Book entry posted with a shelf sync request.
 */
public class ShelfSyncItem {


    public String gid = "";
    public String chapterId = "";
    public String chapterName = "";
    public int chapterIndex = -1;
    public String shouldShowNew = "";
    public String chapterProgress = "";
    public String bookProgress = "";
    public String operateStatus = "";

    public long operateTime = -1;
    public long lastReadTime = -1;
    public String webParams = "";

    public String getOperateStatus() {
        return this.operateStatus;
    }

    public String getWebParams() {
        return this.webParams;
    }

}
