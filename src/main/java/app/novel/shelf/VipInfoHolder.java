package app.novel.shelf;

/**
 * The signed-in user's membership state as last reported; not a member until a response sets it.
 */
public final class VipInfoHolder {
    public static VipInfo vipInfo = new VipInfo();

    private VipInfoHolder() {
    }
}
