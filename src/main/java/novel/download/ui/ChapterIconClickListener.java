/*
 * A click on the left icon of a chapter row toggles its offline selection through
 * ChapterCell.toggleSelection, using the cell's current item.
 */
package novel.download.ui;

import android.view.View;

/**
 * \b Description: 章节选择图标点击，切换选中状态
 */
public class ChapterIconClickListener implements View.OnClickListener {

    public final ChapterCell cell;

    public ChapterIconClickListener(ChapterCell chapterCell) {
        cell = chapterCell;
    }

    @Override
    public void onClick(View v) {
        ChapterCell.toggleSelection(cell);
    }
}
