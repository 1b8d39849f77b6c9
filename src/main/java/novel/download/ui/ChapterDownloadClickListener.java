/*
 * A click on a VIP chapter's status text (offlineType 2) shows the activity's VIP prompt. Nothing
 * happens for downloaded or uncheckable chapters, or when the adapter's current batch has a
 * totalCount of exactly 1.
 */
package novel.download.ui;

import android.view.View;

import offline.CheckState;

/**
 * \b Description: VIP章节状态文字点击
 */
public class ChapterDownloadClickListener implements View.OnClickListener{
    
    public final ChapterCell cell;

    public ChapterDownloadClickListener(ChapterCell chapterCell) {
        cell = chapterCell;
    }

    @Override
    public void onClick(View v) {
        if (cell.item.offlineType != 2) {
            return;
        }
        if (cell.item.checkState == CheckState.STATUS_CANT_NOT_CHECK
                || cell.item.checkState == CheckState.STATUS_DOWNLOADED) {
            return;
        }
        if (cell.controller != null && cell.controller.currentBatch != null
                && cell.controller.currentBatch.totalCount == 1) {
            return;
        }
        if (cell.activity != null) {
            cell.activity.showVipPrompt();
        }
    }
    
}
