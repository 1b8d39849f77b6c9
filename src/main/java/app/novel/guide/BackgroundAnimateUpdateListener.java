/*
 * Animator callback that fades in the guide activity's backdrop. On each frame it blends from 0,
 * which is fully transparent, towards the novel_color_a5000000 resource colour by the animation's
 * fraction, and paints the result on the decor view's first child.
 */
package app.novel.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import app.ui.util.CommonUtils;

public class BackgroundAnimateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelFloatGuideActivity activity;
    public final ArgbEvaluator colorEvaluator;

    public BackgroundAnimateUpdateListener(NovelFloatGuideActivity activity, ArgbEvaluator colorEvaluator) {
        this.activity = activity;
        this.colorEvaluator = colorEvaluator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View rootView = this.activity.getWindow().getDecorView();
        if (rootView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) rootView;
            // Painting needs a child under the decor view; when there is none the frame is skipped
            // without error.
            if (vg.getChildCount() > 0) {
                // ArgbEvaluator interpolates each channel separately, so at fraction 0.5 every
                // channel, alpha included, is halfway between 0 and the target colour.
                vg.getChildAt(0).setBackgroundColor(
                        (Integer) this.colorEvaluator.evaluate(
                                valueAnimator.getAnimatedFraction(), 0,
                                CommonUtils.getColorByResId(R.color.novel_color_a5000000)
                        )
                );
            }
        }
    }
}
