package app.novel.model;

/**
 * A chapter's multi-role read-aloud offer: whether it is supported, the texts of the reward-ad and
 * VIP popups, the free and reward time left and the retry count.
 */
public class TtsMultiRolesInfo {
    public boolean supportMultiroles;
    public String rewardTitle;
    public String rewardDesc;
    public String rewardBtn;
    public String rewardVipBtn;
    public String vipTitle;
    public String vipDesc;
    public String vipBtn;
    public long freeTotalLeftTime;
    public long rewardTotalLeftTime;
    public int retryNum;
}
