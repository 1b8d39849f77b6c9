package novel.reader.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

import java.lang.ref.WeakReference;

import app.ui.listeners.ActivityTracker;
import app.ui.listeners.LayoutRunnable;
import app.ui.listeners.PanelSlideListener;

/**
 * An activity the user closes by dragging it to the right from the left edge. After creation the
 * window's content is moved into a NovelSlidingPaneLayout above a dimming mask; while the page
 * slides, the activity below it moves in from a quarter of the width.
 */
public class SwipeBackActivity extends Activity {

    public static class SlideViews {
        public View maskView;
        public NovelSlidingPaneLayout slidingPaneLayout;
    }

    public SlideViews slideViews = new SlideViews();
    public boolean swipeBackEnabled = true;
    /** Extra listeners told about the slide, set by subclasses. */
    public NovelSlidingPaneLayout.PanelSlideCallback slideListener;
    public NovelSlidingPaneLayout.PanelSlideCallback secondarySlideListener;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackEnabled) {
            getWindow().getDecorView().post(new LayoutRunnable(this));
        }
    }

    public static SlideViews getSlideViews(SwipeBackActivity activity) {
        return activity.slideViews;
    }

    public static NovelSlidingPaneLayout.PanelSlideCallback getSlideListener(SwipeBackActivity activity) {
        return activity.slideListener;
    }

    public static NovelSlidingPaneLayout.PanelSlideCallback getSecondarySlideListener(SwipeBackActivity activity) {
        return activity.secondarySlideListener;
    }

    public static void setupSlideLayout(SwipeBackActivity activity, View decorView) {
        if (!(decorView instanceof ViewGroup) || activity.slideViews.slidingPaneLayout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) decorView;
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        NovelSlidingPaneLayout layout = new NovelSlidingPaneLayout(activity);
        View mask = new View(activity);
        mask.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        layout.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(content);
        layout.setPanelSlideCallback(new PanelSlideListener(activity, activity.getResources().getDisplayMetrics().widthPixels));
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.slideViews.maskView = mask;
        activity.slideViews.slidingPaneLayout = layout;
    }

    /** Moves the content of the activity below this one (as the ActivityTracker knows it) by x. */
    public static void applySlideTranslation(SwipeBackActivity activity, float x) {
        Activity below = getActivityBelow(activity);
        if (below != null) {
            below.getWindow().getDecorView().setTranslationX(x);
        }
    }

    public static Activity getActivityBelow(Activity activity) {
        ActivityTracker tracker = ActivityTracker.instance;
        if (tracker == null) {
            return null;
        }
        Activity below = null;
        for (WeakReference<Activity> reference : tracker.activityStack) {
            Activity a = reference.get();
            if (a == activity) {
                return below;
            }
            if (a != null && !a.isFinishing()) {
                below = a;
            }
        }
        return null;
    }
}
