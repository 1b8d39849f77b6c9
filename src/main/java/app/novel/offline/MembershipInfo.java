package app.novel.offline;

/**
 * The reader's membership state as the last chapter response gave it: the membership text, the
 * VIP flag (1 VIP) and the source of the current VIP.
 */
public class MembershipInfo {
    public String membership;
    public int isVip;
    public int curVipSource;
}
