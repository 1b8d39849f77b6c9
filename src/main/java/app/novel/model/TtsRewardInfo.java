package app.novel.model;

/**
 * The "tts_reward_info" of a chapter: the texts of the listen-reward dialog and the reward numbers.
 */
public class TtsRewardInfo {
    public String title;
    public String noTimeTitle;
    public String content;
    public String noVipBtn;
    public String vipBtn;
    public String repopupSoundTip;
    public long rewardNum;
    public int retryNum;
    /**
     * Listening time a watched reward video grants, in ms; 0 when the chapter grants none.
     */
    public long rewardDuration;
}
