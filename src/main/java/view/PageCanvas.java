package view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import java.io.File;

import app.reader2.FontRegistry;

import style.PaintColor;

/**
 * Draws a page's text, lines and background onto an android.graphics.Canvas.
 */
public class PageCanvas {
    public Canvas canvas;
    public int width;
    public int height;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint();

    public PageCanvas(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFont(String family, int size, boolean bold, boolean italic, boolean underline, boolean strikeThrough) {
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        textPaint.setTypeface(typeface(family, style));
        textPaint.setTextSize(size);
        textPaint.setUnderlineText(underline);
        textPaint.setStrikeThruText(strikeThrough);
    }

    /** The family's face from the engine's fonts directory (app.reader2.FontRegistry), else the system's. */
    static Typeface typeface(String family, int style) {
        Typeface[] faces = FontRegistry.typefaceCache.get(family);
        if (faces == null) {
            faces = new Typeface[4];
            FontRegistry.typefaceCache.put(family, faces);
        }
        if (faces[style] == null) {
            File[] files = FontRegistry.scanFonts(false).get(family);
            File file = files == null ? null : files[style] != null ? files[style] : files[0];
            faces[style] = file == null ? Typeface.create(family, style) : Typeface.create(Typeface.createFromFile(file), style);
        }
        return faces[style];
    }

    public void setTextColor(PaintColor color, int alpha) {
        textPaint.setColor(color.argb());
        textPaint.setAlpha(alpha);
    }

    public void setLineColor(PaintColor color, int alpha) {
        linePaint.setColor(color.argb());
        linePaint.setAlpha(alpha);
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : (int) (textPaint.measureText(text) + 0.5f);
    }

    public void drawString(int x, int y, String text) {
        if (canvas != null && text != null) {
            canvas.drawText(text, x, y, textPaint);
        }
    }

    public void drawLine(int x0, int y0, int x1, int y1) {
        if (canvas != null) {
            canvas.drawLine(x0, y0, x1, y1, linePaint);
        }
    }

    public void fillBackground(PaintColor color) {
        if (canvas != null && color != null) {
            canvas.drawColor(color.argb());
        }
    }

    /** Draws the wallpaper image stretched over the page (EXTRUDE) or tiled. */
    public void fillWallpaper(ZLFile file, FillMode mode) {
        if (canvas == null || file == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return;
        }
        if (mode == FillMode.TILE) {
            for (int y = 0; y < height; y += bitmap.getHeight()) {
                for (int x = 0; x < width; x += bitmap.getWidth()) {
                    canvas.drawBitmap(bitmap, x, y, fillPaint);
                }
            }
        } else {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), fillPaint);
        }
    }

    public int getPageWidth() {
        return width;
    }

    /** The height of a line of the font, in pixels. */
    public int getMetricScale() {
        return textPaint.getFontMetricsInt(null);
    }

    /** The font's descent below the baseline. */
    public int getLineSpacing() {
        return textPaint.getFontMetricsInt().descent;
    }

    public int getSpaceWidth() {
        return (int) (textPaint.measureText(" ") + 0.5f);
    }

    public int measure(char[] chars, int offset, int length) {
        return (int) (textPaint.measureText(chars, offset, length) + 0.5f);
    }

    public void setStyle(PaintColor color) {
        setTextColor(color);
    }

    public void setTextColor(PaintColor color) {
        if (color != null) {
            textPaint.setColor(color.argb());
        }
    }

    public void drawText(int x, int y, char[] chars, int offset, int length) {
        if (canvas != null) {
            canvas.drawText(chars, offset, length, x, y, textPaint);
        }
    }

    /** Underlines from x0 to x1 at y1, in the text colour. */
    public void drawUnderline(int x0, int y0, int x1, int y1) {
        if (canvas != null) {
            canvas.drawLine(x0, y1, x1, y1, textPaint);
        }
    }
}
