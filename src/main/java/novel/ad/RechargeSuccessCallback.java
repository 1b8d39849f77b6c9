package novel.ad;

import android.view.View;

import pay.PayListener;

/**
 * Holds the reader's pay listener for recharge results and the host's home ad view with the
 * position the home ad is shown at.
 */
public class RechargeSuccessCallback {
    private static final RechargeSuccessCallback INSTANCE = new RechargeSuccessCallback();

    public PayListener listener;
    public View adView;
    public int adPosition;

    public static RechargeSuccessCallback getInstance() {
        return INSTANCE;
    }

    public void setAdPosition(int position) {
        this.adPosition = position;
    }
}
