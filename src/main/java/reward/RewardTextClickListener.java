package reward;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;

import app.chapter.VideoReward;
import app.novel.offline.VelroRaUtils;

/**
 * Click on the reward text under an in-page ad: offers the reward video for the page.
 */
public class RewardTextClickListener implements NovelAdInnerJiliTextView.OnEncourageClickListener {

    public final VideoReward reward;
    public final String pageKey;

    public RewardTextClickListener(VideoReward reward, String pageKey) {
        this.reward = reward;
        this.pageKey = pageKey;
    }

    @Override
    public void onEncourageClick() {
        VelroRaUtils.showRewardDialog(false, reward);
    }
}
