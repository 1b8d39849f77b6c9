/*
 * On each animation frame, slides the shelf view and sets every shelf item view's edit progress to
 * the animated fraction. Nothing happens while the shelf view is null.
 */
package welberix;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

public class GroupEditAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelShelfGroupEditActivity activity;
    public final int offset;

    public GroupEditAnimationListener(NovelShelfGroupEditActivity activity,int offset){
        this.activity=activity;
        this.offset=offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();

        if (NovelShelfGroupEditActivity.getShelfView(activity) != null) {
            if (NovelShelfGroupEditActivity.getEditMode(activity) != 1) {
                // The translation falls from the full offset to zero as progress goes from 0 to 1.
                // For example, with offset 200 and progress 0.25 it is 150 pixels. Edit mode 1
                // skips the slide but still updates the items.
                final float movePx = (offset) * (1.0f - progress);
                NovelShelfGroupEditActivity.getShelfView(activity).setTranslationY(movePx);
            }

            // 对View进行校准
            for (int i = 0; i < NovelShelfGroupEditActivity.getShelfView(activity).getChildCount(); i++) {
                View childView = NovelShelfGroupEditActivity.getShelfView(activity).getChildAt(i);
                if (childView instanceof AbsNovelBookShelfItemView) {
                    ((AbsNovelBookShelfItemView) childView).setEditProgress(progress);
                }
            }
        }
    }
}
