/*
 * Replaces a run of text with the same text drawn over a filled rounded rectangle, using its own
 * text size and colors. getSize and draw both build their paint through createTextPaint, so the
 * reserved width and the drawn background agree. That width is the measured text width, truncated
 * to an int, plus twice the horizontal padding.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    //字体大小
    public int textSize;
    //圆角弧度
    public int cornerRadius;
    //背景颜色
    public int backgroundColor;
    //字体颜色
    public int textColor;
    //左右padding的值
    public int horizontalPadding;

    public RoundedBackgroundSpan(int textSize,
                                 int horizontalPadding,
                                 int cornerRadius,
                                 int textColor,
                                 int backgroundColor) {
        super();
        this.textSize = textSize;
        this.horizontalPadding = horizontalPadding;
        this.cornerRadius = cornerRadius;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }


    /**
     * 是否按屏幕密度对文字大小进行缩放
     * Whether to scale the scale of fonts according to screen density
     */
    public boolean scaleToDensity = true;

    public final TextPaint createTextPaint(Paint in) {
        // Works on a copy, so size and color changes never reach the paint that the layout passed
        // in.
        TextPaint textPaint = new TextPaint(in);
        // A textSize of -1 keeps the size of the incoming paint. Otherwise, with scaleToDensity
        // on, a size of 12 at density 3.0 becomes 36 px.
        if (textSize != -1) {
            textPaint.setTextSize(scaleToDensity ? textSize * textPaint.density : textSize);
        }
        return textPaint;
    }

    /**
     * 绘制圆角矩形背景
     */
    @Override
    public void draw(Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        TextPaint textPaint = createTextPaint(paint);
        int textColor = textPaint.getColor();
        textPaint.setColor(backgroundColor);
        int padding2X = 2 * horizontalPadding;
        // Right edge of the background, e.g. text measuring 40.7 px with padding 6 at x = 10 gives
        // 40 + 12 + 10 = 62.
        float spWidth = (int) textPaint.measureText(text, start, end) + padding2X
                + x;
        // The rectangle is inset one pixel from the line's top and bottom.
        RectF mRectF = new RectF(x, top + 1, spWidth, bottom - 1);
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, textPaint);
        textPaint.setColor(this.textColor);
        // Text starts one padding in from the left edge and sits on the line's baseline y.
        canvas.drawText(text, start, end, x + horizontalPadding, y, textPaint);
        textPaint.setColor(textColor);

    }

    /**
     * 获取text的长度
     *
     * @param paint   画笔
     * @param text    整个text的字符
     * @param start   span中开始位置
     * @param end     span中结束位置
     * @param fm      字体度量
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        TextPaint textPaint = createTextPaint(paint);
        int padding2X = 2 * horizontalPadding;
        // Leaves fm untouched. This width must stay equal to the background width computed in
        // draw.
        return (int) textPaint.measureText(text, start, end) + padding2X;
    }
}
