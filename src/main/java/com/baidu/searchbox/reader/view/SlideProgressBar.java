package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider: a track with a round thumb whose centre travels from half the height in from
 * the left edge (commandController) to half the height in from the right edge (fontMenu).
 * mUnderLine holds the progress, 0..100.
 */
public class SlideProgressBar extends View {
    /** Colour of the track left of the thumb. */
    public int mLoadingView = 0xFF3C76FF;
    /** Colour of the track right of the thumb. */
    public int defaultInactiveColor = 0xFFCCCCCC;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Leftmost thumb centre x. */
    public float commandController;
    /** Rightmost thumb centre x. */
    public float fontMenu;
    /** Progress, 0..100. */
    public float mUnderLine;
    /** Whether the last touch moved the progress. */
    public boolean CopyWelbeRixDataTask;

    public SlideProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        commandController = h / 2f;
        fontMenu = w - h / 2f;
    }

    public float getProgressPointX() {
        return commandController + (fontMenu - commandController) * mUnderLine / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float thumbX = getProgressPointX();
        paint.setStrokeWidth(4f);
        paint.setColor(mLoadingView);
        canvas.drawLine(commandController, centerY, thumbX, centerY, paint);
        paint.setColor(defaultInactiveColor);
        canvas.drawLine(thumbX, centerY, fontMenu, centerY, paint);
        drawTicks(canvas);
        paint.setColor(mLoadingView);
        canvas.drawCircle(thumbX, centerY, getHeight() / 3f, paint);
    }

    /** Subclasses draw marks along the track here. */
    public void drawTicks(Canvas canvas) {
    }

    /** Moves the thumb to the touched x. */
    public void handleTouch(MotionEvent event) {
        float range = fontMenu - commandController;
        if (range <= 0) {
            return;
        }
        float progress = (event.getX() - commandController) * 100f / range;
        progress = Math.max(0, Math.min(100, progress));
        CopyWelbeRixDataTask = progress != mUnderLine;
        if (CopyWelbeRixDataTask) {
            mUnderLine = progress;
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }
}
