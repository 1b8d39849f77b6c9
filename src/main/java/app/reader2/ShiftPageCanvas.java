package app.reader2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import view.PageCanvas;

/**
 * The page canvas of the vertical ("shift") mode: it also draws the header title badge.
 */
public class ShiftPageCanvas extends PageCanvas {
    public String title = "";

    public ShiftPageCanvas(Canvas canvas, int width, int height) {
        super(canvas, width, height);
    }

    /**
     * Draws the header title at (x, y): an outlined badge of width x height with the count in it,
     * then the title text after it.
     */
    public void drawHeaderTitle(int x, int y, int width, int height, int radius, int stroke, int padding, int gap, int count) {
        if (canvas == null) {
            return;
        }
        linePaint.setStrokeWidth(stroke);
        RectF box = new RectF(x, y - height, x + width, y + padding);
        canvas.drawRoundRect(box, radius, radius, linePaint);
        String countText = String.valueOf(count);
        drawString(x + (width - getStringWidth(countText)) / 2, y, countText);
        if (title != null && title.length() > 0) {
            drawString(x + width + gap, y, title);
        }
    }
}
