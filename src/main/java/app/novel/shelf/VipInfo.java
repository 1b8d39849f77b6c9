package app.novel.shelf;

/**
 * Plus-membership state parsed from the "membershipplus" object of the response.
 */
public class VipInfo {
    public boolean isVip;
    public int vipEndTime;
    public int remainTime;
    public long lastVipEndTime;
}
