package novel.download.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import novel.download.ui.ChapterCell;
import novel.download.ui.DownloadListCell;
import novel.download.ui.DownloadListSpacerCell;
import novel.download.ui.IntervalCell;

/**
 * A row of the chapter download list and the cell that binds it: a group header, a chapter or
 * the trailing spacer, by view type.
 */
public class NovelDownloadViewHolder extends RecyclerView.ViewHolder {
    public final DownloadListCell cell;

    public NovelDownloadViewHolder(DownloadListCell cell) {
        super(cell.cellView);
        this.cell = cell;
    }

    public static NovelDownloadViewHolder create(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter,
                                                 LayoutInflater inflater, ViewGroup parent, int viewType) {
        DownloadListCell cell;
        if (viewType == DownloadItem.TYPE_GROUP) {
            cell = new IntervalCell(activity, adapter, parent, inflater, R.layout.novel_download_interval_cell);
        } else if (viewType == DownloadItem.TYPE_CHAPTER) {
            cell = new ChapterCell(activity, adapter, parent, inflater, R.layout.novel_download_chapter_cell);
        } else {
            cell = new DownloadListSpacerCell(activity, adapter, parent, inflater, R.layout.novel_download_spacer_cell);
        }
        return new NovelDownloadViewHolder(cell);
    }
}
