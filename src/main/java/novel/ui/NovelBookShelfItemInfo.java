/*
 * Holds one book entry on the novel shelf. It fills the fields inherited from the shelf item base
 * (title, subtitle, state, update info, float flag, last read time, operate time) as well as its
 * own download, read and id fields. Both constructors share the same core assignments. Both end by
 * forcing the offline mark on when the download manager has an offline task for the book's gid, so
 * the mark can be true even when the caller passed false. toString prints most fields for logging.
 */
package novel.ui;

import download.DownloadManager;
import listener.ShelfSelectListener;
import welberix.ShelfItem;

public class NovelBookShelfItemInfo extends ShelfItem {
    public String title;
    public String url;
    public String author;
    public String updateInfo;
    /**
     * Neither constructor sets this; the selected argument goes to the inherited needFloat
     * instead.
     */
    public boolean selected;
    /**
     * Starts as an empty string; only the longer constructor overwrites it, with the extra1
     * argument.
     */
    public String extra = "";
    /***书架项的目录url**/
    public String menuUrl;;
    /**
     * Book id; its decimal string, e.g. "42" for 42, is the key checked against offline download
     * tasks.
     */
    public long gid;
    public String hiJackParam;
    public String currentCid;
    public String cid;
    /**
     * Stays 1 unless the longer constructor supplies mContentType.
     */
    public int contentType = 1;
    public int readType;

    public int downloadStatus;
    /**
     * Stays -1 unless the longer constructor sets it from mReadTime; the readTime argument of both
     * constructors goes to the inherited lastReadTime instead.
     */
    public long readTime = -1;
    public boolean showOfflineMark;
    public int downloadProgress;
    /**
     * Not set by the constructors; toString prints it as mDowning.
     */
    public boolean downloading = false;
    /**
     * offline book download id
     */
    public long downloadId;
    public float speed;

    /**
     * Not set here; toString includes it.
     */
    public ShelfSelectListener listener;

    /**
     * title, author, extra and updateInfo fill the inherited display fields, while author1, extra1
     * and updateInfo1 fill this class's own author, extra and updateInfo; readTime goes to
     * lastReadTime and mReadTime to readTime.
     */
    public NovelBookShelfItemInfo(final String url, final String title, final String author, final String extra,
                                  final String updateInfo, final boolean selected, final long gid, final long downloadId,
                                  final long readTime, final int downloadStatus, final boolean showOfflineMark,
                                  final int downloadProgress, final int readType, final long operateTime,
                                  String hiJackParam,String imageUrl,String mCid,long mReadTime,
                                  int mContentType,float mSpeed,long resentTime,String mcurrentCid,String title1,
                                  String updateInfo1,String author1,String url1,String extra1
    ) {
        this.url = url;
        this.itemTitle = title;
        this.itemSubTitle = author;
        this.itemState = extra;
        this.itemUpdateInfo = updateInfo;
        this.needFloat = selected;
        this.gid = gid;
        this.downloadId = downloadId;
        this.lastReadTime = readTime;
        this.downloadStatus = downloadStatus;
        this.showOfflineMark = showOfflineMark;
        this.downloadProgress = downloadProgress;
        this.readType = readType;
        this.operateTime = operateTime;
        this.hiJackParam= hiJackParam;
        this.imageUrl= imageUrl;
        this.cid=mCid;
        this.readTime=mReadTime;
        this.contentType=mContentType;
        this.speed=mSpeed;
        this.currentCid=mcurrentCid;
        this.updateInfo=updateInfo1;
        this.author=author1;
        this.extra=extra1;

        // a known download task always shows the offline mark
        if(DownloadManager.hasOfflineTask(String.valueOf(gid))){
            // The check runs after the assignment above, so it overrides a false showOfflineMark
            // argument and never clears a true one.
            this.showOfflineMark = true;
        }
    }

    /**
     * Shorter form that fills only the inherited display fields; this class's own author, extra,
     * updateInfo, cid, contentType and readTime keep their defaults.
     */
    public NovelBookShelfItemInfo(final String url, final String title, final String author, final String extra,
                                  final String updateInfo, final boolean selected, final long gid, final long downloadId,
                                  final long readTime, final int downloadStatus, final boolean showOfflineMark,
                                  final int downloadProgress, final int readType, final long operateTime) {
        this.url = url;
        this.itemTitle = title;
        this.itemSubTitle = author;
        this.itemState = extra;
        this.itemUpdateInfo = updateInfo;
        this.needFloat = selected;
        this.gid = gid;
        this.downloadId = downloadId;
        this.lastReadTime = readTime;
        this.downloadStatus = downloadStatus;
        this.showOfflineMark = showOfflineMark;
        this.downloadProgress = downloadProgress;
        this.readType = readType;
        this.operateTime = operateTime;
        // a known download task always shows the offline mark
        if(DownloadManager.hasOfflineTask(String.valueOf(gid))){
            this.showOfflineMark = true;
        }
    }

    /**
     * Labels carry an m prefix the field names lack, and mReadTime prints the inherited
     * lastReadTime, not the readTime field.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NovelBookShelfItemInfo [mUrl=")
                .append(url).append(", mItemTitle=")
                .append(itemTitle).append(", mItemSubTitle=").append(itemSubTitle)
                .append(", mItemState=").append(itemState)
                .append(", mItemUpdateInfo=").append(itemUpdateInfo)
                .append(", needFloat=").append(needFloat)
                .append(", mGid=").append(gid)
                .append(", mDownloadId=").append(downloadId)
                .append(", mReadTime=").append(lastReadTime)
                .append(", mDowning=").append(downloading)
                .append(", mShowOfflineMark=").append(showOfflineMark)
                .append(", mDownloadStatus=").append(downloadStatus)
                .append(", mDownloadProgress=").append(downloadProgress)
                .append(", mListener=").append(listener)
                .append(", mReadType=").append(readType)
                .append(", mOperateTime=").append(operateTime)
                .append(", contentType=").append(contentType)
                .append(", hiJackParam=").append(hiJackParam)
                .append(", mMenuUrl=").append(menuUrl)
                .append(", mCurrentCid=").append(currentCid).append("]");
        return builder.toString();
    }

}
