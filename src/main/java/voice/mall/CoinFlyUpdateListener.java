/*
 * Moves one coin along a path on each animation frame and fades it near the end. The animated
 * value is a distance along the path measured by pathMeasure. Its point is truncated to ints and
 * written into the shared Point, and the reward view then repositions the coin at coinIndex.
 */
package voice.mall;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.widget.ImageView;

import com.xlx.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class CoinFlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final XlxVoiceRewardView rewardView;
    public final PathMeasure pathMeasure;
    public final Point position;
    public final int coinIndex;
    public final ImageView coinImage;

    public CoinFlyUpdateListener(XlxVoiceRewardView rewardView,
                                 PathMeasure pathMeasure,
                                 Point position,
                                 int coinIndex,
                                 ImageView coinImage) {
        this.rewardView = rewardView;
        this.pathMeasure = pathMeasure;
        this.position = position;
        this.coinIndex = coinIndex;
        this.coinImage = coinImage;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        float[] pos = new float[2];
        float[] tan = new float[2];
        pathMeasure.getPosTan(value, pos, tan);
        position.set((int) pos[0], (int) pos[1]);

        rewardView.updateCoinPosition(coinIndex);

        if (animation.getAnimatedFraction() > 0.8) {
            // Alpha falls from 1 at fraction 0.8 to 0.75 at 0.9 and to 0.5 at 1.0.
            float rate = (0.8f - animation.getAnimatedFraction()) * 5 / 2 + 1;
            coinImage.setAlpha(rate);
        }
    }
}
