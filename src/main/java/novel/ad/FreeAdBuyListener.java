/*
 * Reacts to the free-ad purchase flow: a success shows a short resource toast and sends a click
 * stat, and an error is ignored.
 */
package novel.ad;

import com.example.novelaarmerge.R;

import app.novel.offline.VelroRaUtils;

import runtime.AppContext;
import app.ui.util.ToastUtils;

public final class FreeAdBuyListener implements ResultCallback2 {

    @Override
    public void onSuccess() {
        ToastUtils.makeText(AppContext.getInstance(), R.string.novel_buy_success_msg_for_free_ad)
                .show(false);
        VelroRaUtils.sendNoAdStat("click", "adpage", "buyover");
    }

    @Override
    public void onError(int code) {

    }
}
