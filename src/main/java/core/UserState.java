package core;

import app.chapter.EntryConfig;
import app.novel.shelf.VipInfo;

/**
 * The signed-in user's state as the reader needs it: VIP membership and level. Nothing is
 * granted without a VIP state from the server.
 */
public class UserState {
    public VipInfo vipInfo;
    public int level;

    /**
     * Keeps the ad-free entry the server sent with the user's state.
     */
    public void setNoAdAuth(EntryConfig noAdAuth) {
        FreeAdAuthManager.INSTANCE.authInfo = noAdAuth;
    }

    /**
     * Read-aloud is free only for a VIP member.
     */
    public boolean isTtsFree() {
        return vipInfo != null && vipInfo.isVip;
    }
}
