// Stand-in for the iFlytek ad SDK's loaded native ad.
package shunative;

import android.view.View;

public interface ShuNativeAd {
    String getImageUrl();

    String getTitle();

    String getDescription();

    double getPrice();

    void handleClick(View view);

    void reportClick();

    void reportExposure(View view);

    void reportWin();

    void reportLoss(int reason, String message);
}
