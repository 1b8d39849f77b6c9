/*
 * Applies fresh VIP and no-ad status to the cached user state. When both switch flags are set and
 * membership info exists, both flags are cleared and the old cached VIP info is compared with the
 * new one. A toast is shown if the user is newly VIP, or is still VIP with a later end time. A
 * current VIP then clears the repository, and the reader state update is posted to the main
 * thread. Null info changes nothing.
 */
package novel.tts.control;

import core.UserStateHolder;
import app.novel.shelf.BookFreeInfo;
import app.novel.shelf.ReaderAction;
import app.novel.shelf.VipInfo;
import runtime.AppContext;
import config.SwitchState;
import novel.ad.VelroRaRepository;
import novel.shelf.NovelStatUtils;
import app.ui.util.ToastUtils;

public class VipStatusCallback implements ReaderAction {
    public final TtsSession owner;

    public VipStatusCallback(TtsSession owner) {
        this.owner = owner;
    }

    @Override
    public void onVipInfo(BookFreeInfo vipInfo) {
        if (vipInfo != null) {
            if (SwitchState.enabled && SwitchState.shown && vipInfo.membershipPlus != null) {
                SwitchState.enabled = false;
                SwitchState.shown = false;
                // Read before the assignment below overwrites it, because the comparison needs the
                // old cached value.
                VipInfo cacheVipInfo = UserStateHolder.state.vipInfo;
                if (cacheVipInfo != null) {
                    if (cacheVipInfo.isVip == false && vipInfo.membershipPlus.isVip) {
                        ToastUtils.makeText(AppContext.getContext(), "您已开通VIP，畅享听书").show();
                    } else if (cacheVipInfo.isVip && vipInfo.membershipPlus.isVip && vipInfo.membershipPlus.vipEndTime > cacheVipInfo.vipEndTime) {
                        ToastUtils.makeText(AppContext.getContext(), "VIP续费成功，畅享听书").show();
                    }
                }
            }
            // Both values are overwritten even when membershipPlus is null, which also clears the
            // cached VIP info.
            UserStateHolder.state.setNoAdAuth(vipInfo.noAdAuth);
            UserStateHolder.state.vipInfo = vipInfo.membershipPlus;
            if (vipInfo.membershipPlus != null && vipInfo.membershipPlus.isVip) {
                VelroRaRepository.instance.clearAll();
            }

            NovelStatUtils.postToMain(new ApplyReaderStateRunnable(VipStatusCallback.this));
        }
    }
}
