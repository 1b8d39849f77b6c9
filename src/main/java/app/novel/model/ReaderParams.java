/*
 * The constructor takes a book id, a video reward and a reward ad.
 */
package app.novel.model;

import app.chapter.VideoReward;

import reward.RewardAd2;

public class ReaderParams
{
    public ReaderParams(String bookId, VideoReward videoReward, RewardAd2 rewardAd)
    {
    }
}
