/*
 * When the coin animation ends, writes the activity's coin count into the count view as "x", the
 * count and a trailing space; for example, 5 gives "x5 ".
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;

public class CoinCountAnimatorListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoStyle2Activity activity;

    public CoinCountAnimatorListener(SpeechVoiceLiveVideoStyle2Activity speechVoiceLiveVideoStyle2Activity) {
        this.activity = speechVoiceLiveVideoStyle2Activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.coinCountView.setText("x" + activity.coinCount + " ");
    }
}
