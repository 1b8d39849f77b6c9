/*
 * Renders one chapter row of the offline-download list and handles its selection. bindItem stores
 * the ChapterItem, fills the status text, title, icon and colors from its checkState and
 * offlineType, and attaches three click listeners that all route back into this cell.
 * toggleSelection changes checkState and keeps DownloadManager.pendingVipChapters in step for VIP
 * chapters. It also applies whole-book selection, then asks the adapter to refresh the group and
 * sync the selection.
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
import download.DownloadManager;
import app.book.ChapterItem;
import novel.download.list.DownloadItem;

/**
 * \b Description: 章节单元格
 */
public class ChapterCell extends DownloadListCell {

    public ChapterItem item;
    /**
     * These initializers run right after the superclass constructor has inflated cellView, so the
     * lookups search the inflated layout.
     */
    public TextView titleView = (TextView) cellView.findViewById(R.id.title_content);
    public TextView statusView = (TextView)cellView.findViewById(R.id.status_desc);
    public ImageView leftIconView = (ImageView)cellView.findViewById(R.id.left_icon);
    public ViewGroup containerView = (ViewGroup)cellView.findViewById(R.id.container);
    public View dividerView = cellView.findViewById(R.id.dividing_line);

    public ChapterCell(NovelDownloadListActivity activity, NovelDownloadListAdapter controller,
                        ViewGroup parent, LayoutInflater inflater, int resource) {
        super(activity, controller, parent, resource, inflater);
    }

    private void updateText() {
        String titleFormat = activity.getResources().getString(R.string.novel_download_list_chapter_cell_title);
        String titleString = String.format(titleFormat, item.position + 1);
        // A downloaded chapter always shows the fixed downloaded label, whatever its offlineType.
        if (item.checkState == CheckState.STATUS_DOWNLOADED) {
            titleFormat = "已离线";
            statusView.setText(titleFormat);
        } else {
            String stateStr;
            // offlineType chooses the label: 1 free, 2 VIP-only, 3 item.price followed by the
            // currency word, 4 bought, 5 to 9 reasons the chapter cannot go offline, 10 whole-book
            // purchase only; any other value gives an empty label.
            switch (item.offlineType) {
                case 1:
                    stateStr = "免费";
                    break;
                case 2:
                    stateStr = "VIP专享离线";
                    break;
                case 3:
                    stateStr = item.price + "书豆";
                    break;
                case 4:
                    stateStr = "已购买";
                    break;
                case 5:
                    stateStr = "限免期不可离线";
                    break;
                case 6:
                    stateStr = "特惠包不可离线";
                    break;
                case 7:
                    stateStr = "已下架";
                    break;
                case 8:
                    stateStr = "新用户不可离线";
                    break;
                case 9:
                    stateStr = "不可离线";
                    break;
                case 10:
                    stateStr = "仅支持整本购买";
                    break;
                default:
                    stateStr = "";
            }
                statusView.setText(stateStr);
        }
        // The status text length varies by state, so the view is asked to lay out again.
        statusView.requestLayout();
        titleView.setText(item.title);
        // The icon also depends on checkState, so it is refreshed together with the text.
        updateIcon();
    }

    @Override
    public void bindItem(int groupPosition, DownloadItem item) {
        // A null item leaves the row exactly as it was last bound.
        if (item == null) {
            return;
        }
        // The cast requires that chapter rows are only bound with ChapterItem data.
        this.item = (ChapterItem) item;
        updateText();
        updateColors();
        // Each listener holds the cell rather than the item, so a click always acts on the item
        // bound most recently.
        titleView.setOnClickListener(new ChapterCheckClickListener(this));
        leftIconView.setOnClickListener(new ChapterIconClickListener(this));
        statusView.setOnClickListener(new ChapterDownloadClickListener(this));
    }

    /**
     * \brief 切换章节离线选中与否状态
     * \param cell 当前对应的章节单元格
     */
    public static void toggleSelection(ChapterCell cell) {
        // Downloaded and uncheckable chapters never change state.
        if (cell.item.checkState == CheckState.STATUS_CANT_NOT_CHECK
                || cell.item.checkState == CheckState.STATUS_DOWNLOADED) {
            return;
        }
        if (!DownloadManager.isSelectable(cell.item)) {
            return;
        }
        // The state flips from checked to unchecked and from null or unchecked to checked; any
        // other state stays as it is.
        boolean needNullify = cell.item.checkState == CheckState.STATUS_YES_CHECK;
        boolean needCheck = cell.item.checkState == null || cell.item.checkState == CheckState.STATUS_NO_CHECK;
        if (needNullify) {
            cell.item.checkState = CheckState.STATUS_NO_CHECK;
        } else if (needCheck) {
            cell.item.checkState = CheckState.STATUS_YES_CHECK;
        }
        // For a newly checked VIP chapter (type 2), the activity is notified, and outside a single
        // batch the chapter is queued in pendingVipChapters and the VIP prompt is shown.
        if (cell.item.offlineType == 2
                && cell.item.checkState == CheckState.STATUS_YES_CHECK) {
            if (cell.activity != null) {
                cell.activity.onVipChapterChecked();
            }
            if (cell.controller != null && !cell.controller.isSingleBatch()) {
                // Added once per chapter; unchecking removes it again below.
                if (!DownloadManager.pendingVipChapters.contains(cell.item)) {
                    DownloadManager.pendingVipChapters.add(cell.item);
                }
                if (cell.activity != null) {
                    cell.activity.showVipPrompt();
                }
            }
        } else if (cell.item.offlineType == 2
                && cell.item.checkState == CheckState.STATUS_NO_CHECK) {
            // Unchecking a VIP chapter takes it out of the pending list.
            DownloadManager.pendingVipChapters.remove(cell.item);
        }
        // If the book is sold only as a whole, checking or unchecking a type 10 chapter selects or
        // deselects every payable chapter through the adapter.
        if (cell.activity != null && DownloadManager.isWholeBookPurchase(cell.activity.getBookInfo())) {
            if (cell.item.offlineType == 10) {
                if (cell.item.checkState == CheckState.STATUS_YES_CHECK) {
                    if (cell.controller != null) {
                        cell.controller.selectAllPayable();
                    }
                } else if (cell.item.checkState == CheckState.STATUS_NO_CHECK) {
                    if (cell.controller != null) {
                        cell.controller.deselectAllPayable();
                    }
                }
            }
        }
        // The adapter refreshes the item's group first and then syncs the selection to the
        // manager; with no adapter, only the item's own state changes.
        if (cell.controller != null) {
            cell.controller.refreshGroupOfItem(cell.item);
            cell.controller.syncSelectedToManager();
        }
    }

    /**
     * \brief 更新颜色
     */
    private void updateColors() {
        containerView.setBackgroundColor(CommonUtils.getColorByResId(
                R.color.GC18));
        dividerView.setBackgroundColor(CommonUtils.getColorByResId(
                R.color.GC34));
        // VIP chapters keep the highlight color until they are downloaded.
        if (item.offlineType == 2 && item.checkState != CheckState.STATUS_DOWNLOADED) {
            // VIP章节未下载时呈特殊颜色
            statusView.setTextColor(CommonUtils.getColorByResId(R.color.NC201));
        } else {
            statusView.setTextColor(CommonUtils.getColorByResId(
                    R.color.GC4));
        }
        // Titles of chapters that DownloadManager reports as not selectable use the same grey as
        // plain status text.
        if (!DownloadManager.isSelectable(item)) {
            titleView.setTextColor(CommonUtils.getColorByResId(
                    R.color.GC4));
        } else {
            titleView.setTextColor(CommonUtils.getColorByResId(
                    R.color.GC1));
        }
    }

    /**
     * \brief 更新图标
     */
    private void updateIcon() {
        // For a null checkState no branch matches, and the icon background stays as it was.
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
}
