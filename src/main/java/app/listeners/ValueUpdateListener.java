/*
 * Turns each animated value into text for the reward page, either as a whole number or through
 * NumberUtil formatting.
 */
package app.listeners;

import android.animation.ValueAnimator;

import com.xlx.speech.page.RewardPage;

import java.math.BigDecimal;

import util.NumberUtil;

/** 数字动画监听 */
public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RewardPage owner;
    public final boolean integerOutput;

    public ValueUpdateListener(RewardPage owner,
                               boolean integerOutput) {
        this.owner = owner;
        this.integerOutput = integerOutput;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Parsing the value's toString accepts any numeric animated value; intValue truncates, so
        // 12.9 is shown as "12".
        BigDecimal bigDecimal = new BigDecimal(animation.getAnimatedValue().toString());
        owner.updateValue(
                integerOutput ?
                        String.valueOf(bigDecimal.intValue()) :
                        NumberUtil.format(Float.valueOf(bigDecimal.floatValue()))
        );
    }
}
