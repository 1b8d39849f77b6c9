package novel.download.list;

import android.view.View;

import java.util.ArrayList;

import app.book.ChapterItem;

/**
 * A group header of the chapter download list: a run of chapters that is expanded, collapsed and
 * checked as one.
 */
public class DownloadGroup extends DownloadItem {
    public ArrayList<ChapterItem> chapters = new ArrayList<>();
    /** Adapter position of the header, set when it is bound. */
    public int position;
    public boolean expanded;
    /** The group picked by the play/check buttons of the list screen, and the view it was picked from. */
    public boolean checked;
    public View containerView;

    public DownloadGroup() {
        type = TYPE_GROUP;
    }
}
