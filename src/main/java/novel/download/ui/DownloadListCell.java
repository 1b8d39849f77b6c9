/*
 * Base class for download-list rows: the constructor inflates the row layout into cellView and
 * keeps the activity and adapter that subclasses call back into. Subclasses fill the row by
 * overriding bindItem.
 */
package novel.download.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.download.list.NovelDownloadListAdapter;
import novel.download.list.DownloadItem;

/**
 * \b Description: 下载列表单元格基类
 */
public abstract class DownloadListCell {

    /**
     * \brief 单元格视图
     */
    public final ViewGroup cellView;
    /**
     * \brief 下载列表Activity
     */
    public NovelDownloadListActivity activity;
    /**
     * \brief 下载列表控制器
     */
    public NovelDownloadListAdapter controller;

    public DownloadListCell(NovelDownloadListActivity activity, NovelDownloadListAdapter controller,
                            ViewGroup parent, int resource, LayoutInflater inflater) {
        this.activity = activity;
        this.controller = controller;
        // With attachToRoot false, inflate returns the layout's own root and uses parent only for
        // layout parameters; the cast requires that root to be a ViewGroup.
        this.cellView = (ViewGroup) inflater.inflate(resource, parent, false);
    }

    /**
     * \brief 绑定数据项
     * \param groupPosition 当前项所在位置
     * \param item 对应数据项
     */
    public abstract void bindItem(int groupPosition, DownloadItem item);

}
