/*
 * Base for bitmap loaders that fixes one shared pixel format, RGB_565, in CONFIG.
 */
package app.reader.control;

import android.graphics.Bitmap;

import app.book.BitmapLoader;

public abstract class BitmapConfigHolder implements BitmapLoader {
    public static final Bitmap.Config CONFIG = Bitmap.Config.RGB_565;
}
