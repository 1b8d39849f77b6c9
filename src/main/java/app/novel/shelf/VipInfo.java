package app.novel.shelf;

/**
 * Plus-membership state parsed from the "membershipplus" object of the response.
 */
public class VipInfo {
    public boolean isVip;
    public int vipEndTime;
    public int remainTime;
    public long lastVipEndTime;
    /** 1 for a member, 0 otherwise; vipType and membership describe the membership held. */
    public int vipStatus;
    public int vipType;
    public String membership = "";
    /** The VIP card the member holds, 0 for none. */
    public int cardId;
}
