// Stands in for the outside voice-ad SDK (com.xlx.speech): the dialog that tells the user the reward they earned,
// closed by the count-down its caller starts.
package com.xlx.speech.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class RewardDialog extends Dialog {
    public final TextView rewardInfoText;
    public CountDownTimer countDownTimer;

    public RewardDialog(Context context) {
        super(context);
        rewardInfoText = new TextView(context);
        setContentView(rewardInfoText);
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
