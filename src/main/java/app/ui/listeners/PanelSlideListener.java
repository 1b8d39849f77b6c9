/*
 * Handles the sliding-pane events behind swipe-to-go-back for a SwipeBackActivity. While the pane
 * slides, it fades the mask view and passes a parallax offset to applySlideTranslation. Each event
 * is also forwarded to the host's primary and secondary slide listeners. Closing the pane resets
 * the offset and finishes the activity without a window animation.
 */
package app.ui.listeners;

import android.view.View;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

import novel.reader.ui.activity.SwipeBackActivity;

public class PanelSlideListener implements com.baidu.searchbox.widget.NovelSlidingPaneLayout.PanelSlideCallback {

    public final SwipeBackActivity host;
    public final int width;

    public PanelSlideListener(SwipeBackActivity host, int width) {
        this.host = host;
        this.width = width;
    }

    public void onPanelSlide(View panel, float slideOffset) {
        View v = SwipeBackActivity.getSlideViews(host).maskView;
        if (v != null) {
            // The mask fades as the offset grows: offset 0.25 gives alpha 0.75, and any offset
            // above 1 is clamped to 0.
            float alpha = 1.0f - slideOffset;
            v.setAlpha((alpha < 0.0f) ? 0.0f : alpha);
        }
        if (null != SwipeBackActivity.getSlideListener(host)) {
            ((PanelSlideListener) SwipeBackActivity.getSlideListener(host)).onPanelSlide(panel, slideOffset);
        }
        if (null != SwipeBackActivity.getSecondarySlideListener(host)) {
            ((PanelSlideListener) SwipeBackActivity.getSecondarySlideListener(host)).onPanelSlide(panel, slideOffset);
        }

        // A quarter of the width, moved from minus a quarter up to zero. With width 1080 the
        // quarter is 270: offset 0 gives -270, offset 0.5 gives -135, and offset 1 gives 0.
        int xTranslation = width >> 2;
        SwipeBackActivity.applySlideTranslation(host, (xTranslation * slideOffset) - xTranslation);
    }

    public void onPanelClosed(View panel) {
        if (null != SwipeBackActivity.getSlideListener(host)) {
            ((PanelSlideListener) SwipeBackActivity.getSlideListener(host)).onPanelClosed(panel);
        }
        if (null != SwipeBackActivity.getSecondarySlideListener(host)) {
            ((PanelSlideListener) SwipeBackActivity.getSecondarySlideListener(host)).onPanelClosed(panel);
        }

        // Listeners run first, then the translation is reset and the shadow cleared before the
        // activity finishes.
        SwipeBackActivity.applySlideTranslation(host, 0);

        NovelSlidingPaneLayout layout = SwipeBackActivity.getSlideViews(host).slidingPaneLayout;

        if (layout != null) {
            layout.setShadowDrawable(null);
        }

        host.finish();
        // Zero resource ids mean no transition animation, so the slide is the only visible exit.
        host.overridePendingTransition(0, 0);
    }

    public void onPanelOpened(View panel) {
        if (null != SwipeBackActivity.getSlideListener(host)) {
            ((PanelSlideListener) SwipeBackActivity.getSlideListener(host)).onPanelOpened(panel);
        }
        if (null != SwipeBackActivity.getSecondarySlideListener(host)) {
            ((PanelSlideListener) SwipeBackActivity.getSecondarySlideListener(host)).onPanelOpened(panel);
        }

        // An opened pane always returns the translation to 0.
        SwipeBackActivity.applySlideTranslation(host, 0);
    }

}
