/*
 * A title click on a chapter row toggles its offline selection through
 * ChapterCell.toggleSelection, using the cell's current item.
 */
package novel.download.ui;

import android.view.View;

/**
 * \b Description: 章节标题点击，切换选中状态
 */
public class ChapterCheckClickListener implements View.OnClickListener{

    public final ChapterCell cell;

    public ChapterCheckClickListener(ChapterCell chapterCell) {
        cell = chapterCell;
    }

    @Override
    public void onClick(View v) {
        ChapterCell.toggleSelection(cell);
    }

}
