/*
 * Renders a group row that covers a range of chapters, with an expand arrow and a group check
 * icon. bindItem records the group's list position and fills the title, arrow, icon and colors.
 * The container listener expands or collapses the group, and the icon listener calls toggleStatus.
 * toggleStatus flips the group's checkState and passes the result to the adapter, which applies it
 * and syncs the selection.
 */
package novel.download.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.ui.util.CommonUtils;
import novel.download.list.NovelDownloadListAdapter;
import offline.CheckState;
import app.book.ChapterItem;
import novel.download.list.DownloadGroup;
import novel.download.list.DownloadItem;

import java.util.ArrayList;

/**
 * \b Description: 章节分组单元格
 */
public class IntervalCell extends DownloadListCell {

    /**
     * \brief 当前分组
     */
    public DownloadGroup item;
    /**
     * \brief 当前视图容器
     */
    public ViewGroup containerView;
    /**
     * \brief 箭头图标框
     */
    public ImageView rightIconView;
    /**
     * \brief 标题框
     */
    public TextView titleView;
    /**
     * \brief 选择按钮框
     */
    public ImageView leftIconView;
    /**
     * \brief 分割线
     */
    public View dividerView;

    public IntervalCell(NovelDownloadListActivity activity, NovelDownloadListAdapter controller,
                        ViewGroup parent, LayoutInflater inflater, int resource) {
        super(activity, controller, parent, resource, inflater);
        // These views must exist in the inflated layout before bindItem runs, because bindItem
        // uses them without null checks.
        containerView = (ViewGroup) cellView.findViewById(R.id.novel_download_interval_cell_container);
        rightIconView = (ImageView) cellView.findViewById(R.id.right_icon);
        titleView = (TextView) cellView.findViewById(R.id.title_content);
        leftIconView = (ImageView) cellView.findViewById(R.id.left_icon);
        dividerView = cellView.findViewById(R.id.novel_download_interval_cell__dividing_line);
    }

    public static void toggleStatus(DownloadGroup group, NovelDownloadListAdapter controller, boolean isUserAction) {
        // Downloaded and uncheckable groups never change state.
        if (group.checkState == CheckState.STATUS_CANT_NOT_CHECK
                || group.checkState == CheckState.STATUS_DOWNLOADED) {
            return;
        }
        // isChecked stays false unless the group has just become fully checked, so the adapter
        // learns the direction of the change.
        boolean isChecked = false;
        if (group.checkState == CheckState.STATUS_YES_CHECK) {
            group.checkState = CheckState.STATUS_NO_CHECK;
        } else if (
                group.checkState == null
                        || group.checkState == CheckState.STATUS_NO_CHECK
                        || group.checkState == CheckState.STATUS_PART_CHECK) {
            // A partly checked group becomes fully checked, so one click on a mixed group selects
            // all of it.
            group.checkState = CheckState.STATUS_YES_CHECK;
            isChecked = true;
        }
        // With no adapter, only the group's own flag changes, and the member chapters and the
        // manager are not updated.
        if (controller != null) {
            controller.setGroupChecked(group, isUserAction, isChecked);
            controller.syncSelectedToManager();
        }
    }

    @Override
    public void bindItem(int groupPosition, DownloadItem item) {
        if (item == null) {
            return;
        }
        this.item = (DownloadGroup) item;
        // The position is stored on the group so that the expand listener can later pass it to the
        // adapter.
        this.item.position = groupPosition;
        updateText();
        updateColors();
        // The whole row toggles expansion, while only the left icon toggles the check state.
        containerView.setOnClickListener(new IntervalToggleClickListener(this));
        leftIconView.setOnClickListener(new IntervalCheckClickListener(this));
    }

    /**
     * \brief 更新图标
     */
    private void updateIcon() {
        if (item.checkState == CheckState.STATUS_YES_CHECK) {
            leftIconView.setBackground(CommonUtils.getDrawableByResId(
                    R.drawable.novel_download_chapters_all_select));
            return;
        }
        if (item.checkState == CheckState.STATUS_NO_CHECK) {
            leftIconView.setBackground(CommonUtils.getDrawableByResId(
                    R.drawable.novel_download_chapters_not_select));
            return;
        }
        // Groups, unlike chapters, can be partly checked and have an icon for that state.
        if (item.checkState == CheckState.STATUS_PART_CHECK) {
            leftIconView.setBackground(CommonUtils.getDrawableByResId(
                    R.drawable.novel_download_chapters_part_select));
            return;
        }
        if (item.checkState == CheckState.STATUS_DOWNLOADED) {
            leftIconView.setBackground(CommonUtils.getDrawableByResId(
                    R.drawable.novel_download_chapters_all_downloaded));
            return;
        }
        if (item.checkState == CheckState.STATUS_CANT_NOT_CHECK) {
            leftIconView.setBackground(CommonUtils.getDrawableByResId(
                    R.drawable.novel_download_chapters_cant_not_select));
        }
    }

    /**
     * \brief 更新颜色
     */
    private void updateColors() {
        dividerView.setBackgroundColor(CommonUtils.getColorByResId(
                R.color.GC34));
        containerView.setBackgroundColor(CommonUtils.getColorByResId(
                R.color.GC18));
        titleView.setTextColor(CommonUtils.getColorByResId(
                R.color.GC1));
    }

    /**
     * \brief 更新文字
     */
    private void updateText() {
        ArrayList<ChapterItem> chapters = item.chapters;
        // An empty or null chapter list leaves the previous title in place.
        if (chapters != null && chapters.size() > 0) {
            ChapterItem first = chapters.get(0);
            ChapterItem last = chapters.get(chapters.size() - 1);
            if (first != null && last != null) {
                int startChapterPos = first.position;
                int endChapterPos = last.position;
                String titleFormat;
                // A group of one chapter is titled like a chapter row; for example, positions 0 to
                // 49 give a range title with 1 and 50.
                if (startChapterPos == endChapterPos) {
                    titleFormat = activity.getResources().getString(R.string.novel_download_list_chapter_cell_title);
                    titleFormat = String.format(titleFormat, startChapterPos+1);
                } else {
                    titleFormat = activity.getResources().getString(R.string.novel_download_list_interval_cell_duration);
                    titleFormat = String.format(titleFormat, startChapterPos+1, endChapterPos+1);
                }
                titleView.setText(titleFormat);
            }
        }
        // The arrow image follows the expanded flag that the expand listener toggles.
        rightIconView.setImageDrawable(CommonUtils.getDrawableByResId(item.expanded ? R.drawable.novel_download_chapter_list_open : R.drawable.novel_download_chapter_list_close));
        updateIcon();
    }
}
