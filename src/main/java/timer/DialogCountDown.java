package timer;

import android.os.CountDownTimer;

import com.xlx.speech.dialog.RewardDialog;

/**
 * Closes the reward dialog once its time is up.
 */
public class DialogCountDown extends CountDownTimer {
    public final RewardDialog dialog;

    public DialogCountDown(RewardDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
