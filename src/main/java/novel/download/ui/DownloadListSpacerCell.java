/*
 * Row that only inflates its layout and binds no data; bindItem ignores its arguments, so the row
 * looks the same at every position.
 */
package novel.download.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.list.DownloadItem;

/**
 * \b Description: 占位单元格
 */
public class DownloadListSpacerCell extends DownloadListCell {

    public DownloadListSpacerCell(NovelDownloadListActivity activity, NovelDownloadListAdapter controller,
                                  ViewGroup parent, LayoutInflater inflater, int resource) {
        // The superclass takes resource before inflater, the reverse of this constructor's order.
        super(activity, controller, parent, resource, inflater);
    }

    @Override
    public void bindItem(int groupPosition, DownloadItem item) {
        // do nothing
    }
}
