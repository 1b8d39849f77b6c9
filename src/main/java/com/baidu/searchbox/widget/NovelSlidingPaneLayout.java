package com.baidu.searchbox.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets the user drag its last child (the page) to the right from the left edge. The slide offset
 * runs from 0 (page in place) to 1 (page fully out). Let go past half the width, the page slides
 * out and the callback hears onPanelClosed; otherwise it comes back and hears onPanelOpened.
 */
public class NovelSlidingPaneLayout extends FrameLayout {

    public interface PanelSlideCallback {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelClosed(View panel);

        void onPanelOpened(View panel);
    }

    public PanelSlideCallback panelSlideCallback;
    public Drawable shadowDrawable;
    public int edgeSize;
    public int touchSlop;
    public boolean dragging;
    public float downX;
    public float downY;

    public NovelSlidingPaneLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setPanelSlideCallback(PanelSlideCallback callback) {
        panelSlideCallback = callback;
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        invalidate();
    }

    public View getPanel() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (downX < edgeSize && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (panel == null || getWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return downX < edgeSize;
            case MotionEvent.ACTION_MOVE:
                slideTo(panel, Math.max(0f, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(panel, panel.getTranslationX() > getWidth() / 2f);
                return true;
            default:
                return true;
        }
    }

    public void slideTo(View panel, float x) {
        panel.setTranslationX(x);
        invalidate();
        if (panelSlideCallback != null) {
            panelSlideCallback.onPanelSlide(panel, x / getWidth());
        }
    }

    /** Animates the page out (close) or back in place, then tells the callback. */
    public void settle(final View panel, final boolean close) {
        panel.animate().translationX(close ? getWidth() : 0f).setDuration(200L)
                .setUpdateListener(animation -> {
                    invalidate();
                    if (panelSlideCallback != null) {
                        panelSlideCallback.onPanelSlide(panel, panel.getTranslationX() / getWidth());
                    }
                })
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        panel.animate().setListener(null).setUpdateListener(null);
                        if (panelSlideCallback == null) {
                            return;
                        }
                        if (close) {
                            panelSlideCallback.onPanelClosed(panel);
                        } else {
                            panelSlideCallback.onPanelOpened(panel);
                        }
                    }
                }).start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View panel = getPanel();
        if (shadowDrawable != null && panel != null && panel.getTranslationX() > 0) {
            int right = (int) panel.getTranslationX();
            shadowDrawable.setBounds(right - shadowDrawable.getIntrinsicWidth(), 0, right, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
