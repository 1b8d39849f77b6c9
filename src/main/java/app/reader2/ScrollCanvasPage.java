/*
 * Draws a scrolling frame by joining two page bitmaps along the axis, with the split placed at
 * endX - startX or endY - startY. axis must be non-null when drawPages runs.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 通过两个page的拼接实现滚屏绘制
 */
public class ScrollCanvasPage extends AnimatedScrollPage {

    public final Paint paint = new Paint();
    public Rect topSrcRect = new Rect();
    public Rect topDstRect = new Rect();
    public Rect bottomDstRect = new Rect();

    public ScrollCanvasPage(PageCache pageCache) {
        super(pageCache);
    }

    @Override
    public void drawPages(Canvas canvas) {
        Bitmap top = getTopBitmap();
        Bitmap bottom = getBottomBitmap();
        if (top == null || bottom == null) {
            return;
        }

        if (axis.horizontal) {
            int xOffset = endX - startX;

            topSrcRect.set(xOffset > 0 ? 0 : pageWidth + xOffset, 0, xOffset > 0 ? xOffset : pageWidth, pageHeight);
            topDstRect.set(xOffset > 0 ? 0 : -xOffset, 0, xOffset > 0 ? pageWidth - xOffset : pageWidth, pageHeight);
            bottomDstRect.set(xOffset > 0 ? xOffset : 0, 0, xOffset > 0 ? pageWidth : pageWidth + xOffset, pageHeight);
        } else {
            // For example, with pageHeight 1000 and yOffset 300, rows 0..300 of the top bitmap are
            // drawn in place, and rows 0..700 of the bottom bitmap are drawn at 300..1000. A
            // negative offset mirrors this from the bottom edge.
            int yOffset = endY - startY;

            topSrcRect.set(0, yOffset > 0 ? 0 : pageHeight + yOffset, pageWidth, yOffset > 0 ? yOffset : pageHeight);
            topDstRect.set(0, yOffset > 0 ? 0 : -yOffset, pageWidth, yOffset > 0 ? pageHeight - yOffset : pageHeight);
            bottomDstRect.set(0, yOffset > 0 ? yOffset : 0, pageWidth, yOffset > 0 ? pageHeight : pageHeight + yOffset);
        }

        canvas.drawBitmap(top, topSrcRect, topSrcRect, paint);
        canvas.drawBitmap(bottom, topDstRect, bottomDstRect, paint);
    }
}
