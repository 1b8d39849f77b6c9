package novel.download.list;

import offline.CheckState;

/**
 * One row of the chapter download list: a group header (TYPE_GROUP), a chapter (TYPE_CHAPTER) or
 * the trailing tips row (type 3).
 */
public class DownloadItem {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHAPTER = 2;
    public static final int TYPE_TIPS = 3;

    public int type = TYPE_CHAPTER;
    public CheckState checkState;
}
