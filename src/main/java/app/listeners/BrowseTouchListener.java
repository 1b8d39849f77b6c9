/*
 * Watches touches on the slide layout and starts browsing once the finger moves mainly vertically
 * by more than the system touch slop. Each event stores its position, so every move is compared
 * with the previous event, not with the touch-down point. A lift-up while the layout is not in
 * state 1 is passed to the activity's onTouchUp.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

/**
 * 竖向滑动超过触摸阈值时开始浏览计时并隐藏滑动引导
 */
public class BrowseTouchListener implements View.OnTouchListener {

    public final SpeechVoiceBrowseWebViewActivity activity;
    /**
     * Supplies the touch slop scaled for the activity's display density.
     */
    public ViewConfiguration viewConfiguration;
    public float lastX;
    public float lastY;

    public BrowseTouchListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
        viewConfiguration = ViewConfiguration.get(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float dy = Math.abs(lastY - event.getY());
            float dx = Math.abs(lastX - event.getX());


            // Example: with a slop of 8 px, a move of dx 3 and dy 10 counts, while dx 12 and dy 10
            // does not, being more sideways than vertical.
            if (dy > dx && dy > viewConfiguration.getScaledTouchSlop()) {
                activity.startBrowse();

                // The guide is closed on a qualifying swipe only when it is enabled, no slide has
                // been counted yet and the layout is in state 1.
                if (activity.browseConfig.isShowSlideGuide() == 1) {
                    if (activity.slideTimes == 0) {
                        if (activity.slideLayout.inState(1)) {
                            activity.onSlideGuideDone();
                        }
                    }
                }

                activity.slideGuideHand.setVisibility(View.GONE);
                activity.slideGuideText.setVisibility(View.GONE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!activity.slideLayout.inState(1)) {
                activity.onTouchUp();
            }
        }


        lastX = event.getX();
        lastY = event.getY();
        // Returning false leaves the event unconsumed.
        return false;
    }
}
