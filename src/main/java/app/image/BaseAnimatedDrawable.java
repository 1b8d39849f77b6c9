/*
 * Base for frame-playing drawables, where subclasses report readiness and jump to a frame, with
 * INVALID_INDEX and START_INDEX as sentinel and first index.
 */
package app.image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class BaseAnimatedDrawable extends Drawable implements Animatable {
    public static final int INVALID_INDEX = -1;

    public static final int START_INDEX = 0;

    public abstract boolean isReady ();

    public abstract void setFrame (int frameIndex);
}
