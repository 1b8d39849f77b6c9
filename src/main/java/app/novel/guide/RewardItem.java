package app.novel.guide;

/**
 * Holder for one reward row's title and subtitle. bindData fills it and RewardAdapter reads it.
 */
public class RewardItem {
    public String title;
    /**
     * 小说奖励活动
     * 副标题
     */
    public String subtitle;

    public RewardItem(RewardDialogView rewardDialogView, RewardListScrollListener rewardListScrollListener) {

    }
}
