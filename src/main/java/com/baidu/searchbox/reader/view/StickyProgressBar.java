/*
 * Draws a slider whose thumb snaps to a fixed set of evenly spaced levels, and reports level
 * changes from touch. onSizeChanged builds levelPoints from the view size and levelCount.
 * snapToLevel maps an x position to a tick and turns it into a 0–100 progress value held by the
 * superclass, and drawTicks paints the inner ticks from the same array. Touch events go from
 * dispatchTouchEvent to handleTouch and then to the listener. levelPoints is built only in
 * onSizeChanged, so a later setLevels call takes effect at the next size change.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class StickyProgressBar extends SlideProgressBar {

    /**
     * Static, so a setLevels call changes the first level number for every instance of this class.
     */
    public static int startLevel = 1;
    public int level = startLevel;
    public int levelCount;
    public int activeColor = mLoadingView;
    public int inactiveColor = defaultInactiveColor;

    /**
     * Four floats per level, laid out as a vertical segment for Canvas.drawLine: x, top y, x,
     * bottom y. The x of level i is at index i * 4.
     */
    public float[] levelPoints;

    public OnScaleChangeListener listener;
    /**
     * Zero-based tick position, set together with level by a notifying snap.
     */
    public int levelIndex;

    public StickyProgressBar(Context context) {
        super(context, null, 0);
    }
    public interface OnScaleChangeListener{
        void onScaleDown(int level, int levelIndex);
        void onScaleMove(int level, int levelIndex);
        void onScaleUp(int level, int levelIndex);
    }

    /**
     * desired position
     * @param desiredPos in [commandController, fontMenu]
     */
    public final void snapToLevel(float desiredPos, boolean notify) {
        float pointX = desiredPos;
        // With notify true, the position moves to the nearest tick and level and levelIndex are
        // updated. With notify false, the position is used as given and level is left alone;
        // callers use this to place the thumb on a level they have already chosen.
        if(notify) {
            if (pointX <= levelPoints[0]) {
                level = startLevel;
                levelIndex = 0;
                pointX = levelPoints[0];
            } else if (pointX >= levelPoints[(levelCount - 1) * 4]) {
                level = startLevel + levelCount - 1;
                levelIndex = levelCount - 1;
                pointX = levelPoints[(levelCount - 1) * 4];
            } else {
                // Halfway ties go to the left tick because the comparison is strict. With ticks at
                // x 85 and 150, x 120 gives dl 35 and dr 30, so it snaps right to index 2. x 117.5
                // gives 32.5 on each side and stays at index 1.
                for (int i = 0; i < levelCount - 1; i++) {
                    float left = levelPoints[i * 4];
                    float right = levelPoints[(i + 1) * 4];
                    if (pointX >= left && pointX <= right) {
                        float dl = pointX - left;
                        float dr = right - pointX;
                        if (dl > dr) {
                            pointX = right;
                            level = startLevel + i + 1;
                            levelIndex = i + 1;
                        } else {
                            pointX = left;
                            level = startLevel + i;
                            levelIndex = i;
                        }
                        break;
                    }
                }
            }
        }

        // Converts the position to a percent of the span from commandController to fontMenu,
        // clamped to 0–100.
        float progress = (pointX - commandController) * 100.f / (fontMenu - commandController);
        if(progress <= 0)progress = 0;
        if(progress >= 100)progress = 100;
        // The flag records whether progress changed, and the view redraws only then.
        // dispatchTouchEvent reads the same flag to decide whether to send onScaleMove.
        CopyWelbeRixDataTask = mUnderLine != progress;
        if(CopyWelbeRixDataTask){
            mUnderLine = progress;
            invalidate();
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Ticks run from height/2 to width − height/2, so the end ticks sit half a height in from
        // each edge. With width 300, height 40 and five levels, step is 260 / 4 = 65 and the x
        // values are 20, 85, 150, 215 and 280. Each tick spans y 6.5 to 33.5.
        if(levelCount > 0 && getWidth() > 0) {
            levelPoints = new float[levelCount * 4];
            float step = (getWidth() - getHeight()) * 1.0f / (levelCount - 1);
            // Each level gets a vertical tick 27px tall, centred in the bar.
            for(int i = 0; i < levelCount; i++){
                levelPoints[i * 4] = step * i + getHeight() / 2f;
                levelPoints[i * 4 + 1] = (getHeight() - 27) / 2f;
                levelPoints[i * 4+ 2] = step * i+ getHeight() /2f;
                levelPoints[i * 4 + 3] = (getHeight() + 27)/2f;
            }
        }

        // After a resize, the thumb is put back on the current level's new x without notifying the
        // listener.
        for(int i = 0; levelPoints != null && i < levelCount; i++) {
            if (startLevel + i == level) {
                snapToLevel(levelPoints[i * 4], false);
                break;
            }
        }
    }
    public StickyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StickyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void drawTicks(Canvas canvas) {
        // The first and last ticks are skipped. An inner tick takes activeColor when it lies left
        // of getProgressPointX, and the paint is reset to black after each line.
        paint.setStrokeWidth(3f);
        for(int i = 0; i < levelCount; i++){
            if (i != 0 && i != levelCount - 1) {
                float startX = levelPoints[i * 4];
                float startY = levelPoints[i * 4 + 1];
                float stopX = levelPoints[i * 4 + 2];
                float stopY = levelPoints[i * 4 + 3];

                paint.setColor(stopX < getProgressPointX() ? activeColor : inactiveColor);
                canvas.drawLine(startX, startY, stopX, stopY, paint);
                paint.setColor(Color.BLACK);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true without calling the superclass. Down and up
        // always notify the listener, while move notifies only when the snapped progress actually
        // changed. Other actions, such as cancel, are consumed with no snap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event);
                if(listener != null){
                    listener.onScaleDown(level, levelIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                handleTouch(event);
                if(listener != null){
                    listener.onScaleUp(level, levelIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(event);
                if(listener != null && CopyWelbeRixDataTask){
                    listener.onScaleMove(level, levelIndex);
                }
                break;
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        snapToLevel(event.getX(), true);
    }

    public void setColors(int activeColor, int inactiveColor) {
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        invalidate();
    }

    public void setLevels(int startLevel, int levelCount) {
        // Rejecting fewer than two levels also keeps the step division in onSizeChanged from
        // dividing by zero.
        if(levelCount < 2){
            throw new IllegalArgumentException("The levels cannot less than 2.");
        }
        this.startLevel = startLevel;
        this.levelCount = levelCount;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener){
        this.listener = listener;
    }

    public void setScale(int scale){
        // Clamps the level into [startLevel, startLevel + levelCount − 1]; with startLevel 1 and
        // five levels, 0 becomes 1 and 9 becomes 5. Before layout levelPoints is null, so only
        // level is stored and onSizeChanged places the thumb later. levelIndex is not updated
        // here.
        level = scale >= startLevel ? scale : startLevel;
        level = level < startLevel + levelCount - 1 ? level : startLevel + levelCount - 1;
        for(int i = 0; i < levelCount; i++){
            if(levelPoints == null)break;
            if(startLevel + i == level){
                snapToLevel(levelPoints[i * 4], false);
            }
        }
        invalidate();
    }
}
