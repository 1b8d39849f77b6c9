/*
 * Carries one book's reading state in the shape a shelf cloud sync request posts it.
 * CloudSyncTask.toSyncInfo fills the fields, and the empty strings and -1 values remain for
 * anything it leaves unset.
 */
package app.novel.task;

public class BookSyncInfo {
    public String gid = "";
    public String lastReadChapterId = "";
    public String webParams = "";
    public String chapterName = "";
    public int chapterIndex = -1;
    public String shouldShowNew = "";
    public long lastReadTime = -1;
    public String chapterProgress = "";
    public String bookProgress = "";
    public String operateStatus = "";
    public long operateTime = -1;

    public String getWebParams() {
        return webParams;
    }

    public String getOperateStatus() {
        return operateStatus;
    }
}
