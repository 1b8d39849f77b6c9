package offline;

import app.novel.shelf.VipInfo;
import core.UserState;
import core.UserStateHolder;

/**
 * Marks the user's membership once the pay page reports it.
 */
public class VipManager {
    public static final VipManager instance = new VipManager();

    public void setVip(boolean vip) {
        UserState state = UserStateHolder.state;
        if (state.vipInfo == null) {
            state.vipInfo = new VipInfo();
        }
        state.vipInfo.isVip = vip;
    }
}
