/*
 * When the host animation starts, launches a second 500 ms animation, after a 150 ms delay, that
 * moves the accessory view along a quadratic curve. PathUpdateListener positions the view on each
 * frame. AccessoryShowListener receives the animator's lifecycle events along with the accessory
 * data.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

import util.DisplayUtil;

/** 开始时播放挂件沿曲线移动的动画 */
public class PathAnimatorListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final LiveVideoAccessory accessory;

    public PathAnimatorListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        Path path = new Path();
        path.moveTo(0.0F, 0.0F);
        // The curve runs from the origin, bending toward the control point (20dp, 30dp) and ending
        // at (40dp, 60dp); Y is negated when applied, so the view moves right and up.
        path.quadTo(DisplayUtil.dp2px(20.0F), DisplayUtil.dp2px(30.0F), DisplayUtil.dp2px(40.0F), DisplayUtil.dp2px(60.0F));
        PathMeasure measure = new PathMeasure(path, false);
        animator.setStartDelay(150L);
        animator.addUpdateListener(new PathUpdateListener(activity, measure));
        animator.addListener(new AccessoryShowListener(activity, accessory));
        animator.setDuration(500L);
        animator.start();
    }
}
