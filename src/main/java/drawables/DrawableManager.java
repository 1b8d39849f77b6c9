package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables for the colour and drawable caches, through the context's theme.
 */
public class DrawableManager {
    public static final DrawableManager instance = new DrawableManager();

    public static DrawableManager get() {
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
