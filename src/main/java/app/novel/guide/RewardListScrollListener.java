/*
 * Keeps the reward list's edge gradients in step with its scroll position, but only after bindData
 * has produced more than three rows, the same count that triggers the height cap. At the top, the
 * top gradient is hidden only when the first row sits flush at zero, and the bottom gradient is
 * shown. At the end the same rule applies to the last row and the bottom gradient, and the top
 * gradient is shown.
 */
package app.novel.guide;

import android.view.View;
import android.widget.AbsListView;

import java.util.List;

/**
 * Toggles the reward list's top and bottom gradients while it scrolls.
 */
public class RewardListScrollListener implements AbsListView.OnScrollListener {
    public final RewardDialogView host;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    public RewardListScrollListener(RewardDialogView host) {
        this.host = host;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        View view;
        // All four parts must exist. The getters return raw fields, and the adapter stays null
        // until bindData builds it.
        if (RewardDialogView.getGradientTop(this.host) == null || RewardDialogView.getGradientBottom(this.host) == null
                || RewardDialogView.getAdapter(this.host) == null || RewardDialogView.getRewardList(this.host) == null) {
            return;
        }
        List<RewardItem> rewards = RewardDialogView.getAdapter(this.host).rewards;
        // With three or fewer rows the list keeps its layout height and the gradients are left as
        // they are.
        if ((rewards != null ? rewards.size() : 0) <= 3) {
            return;
        }
        // i is the first visible position, i2 the visible count and i3 the total row count, so i
        // equal to 0 means the first row is at least partly shown.
        if (i == 0) {
            // list is first item
            View view2 = RewardDialogView.getRewardList(this.host).getChildAt(0);
            // A first child whose top is 0 is fully visible, so the top gradient hides; a missing
            // child or any offset keeps it shown.
            if (view2 == null || view2.getTop() != 0) {
                // show top gradient
                RewardDialogView.getGradientTop(this.host).setVisibility(View.VISIBLE);
            } else {
                // hide gradient
                RewardDialogView.getGradientTop(this.host).setVisibility(View.GONE);
            }
            // show bottom gradient
            view = RewardDialogView.getGradientBottom(this.host);
        } else if (i + i2 == i3) {
            // list is last visible item
            View view3 = RewardDialogView.getRewardList(this.host).getChildAt(
                    RewardDialogView.getRewardList(this.host).getChildCount() - 1);
            // The bottom gradient hides only when the last child's bottom equals the list height,
            // which means it sits flush with the bottom edge.
            if (view3 == null || view3.getBottom() != RewardDialogView.getRewardList(this.host).getHeight()) {
                // show bottom gradient
                RewardDialogView.getGradientBottom(this.host).setVisibility(View.VISIBLE);
            } else {
                // hide gradient
                RewardDialogView.getGradientBottom(this.host).setVisibility(View.GONE);
            }
            view = RewardDialogView.getGradientTop(this.host);
        } else {
            // Middle positions leave both gradients unchanged.
            return;
        }
        // Shows the gradient at the end opposite to the one just tested.
        view.setVisibility(View.VISIBLE);
    }
}
