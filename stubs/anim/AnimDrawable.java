// Stand-in for a Lottie parser internal (repackaged com.airbnb.lottie, served only as an AAR).
package anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import animmodel.AnimKeyPath;

/** A drawable showing an animation; value callbacks added for the colour filter tint what it draws. */
public class AnimDrawable extends Drawable {
    public final List<AnimKeyPath> keyPaths = new ArrayList<>();
    public final List<ValueCallback<?>> callbacks = new ArrayList<>();
    private ColorFilter colorFilter;
    private int alpha = 255;

    public <T> void addValueCallback(AnimKeyPath keyPath, T property, ValueCallback<T> callback) {
        keyPaths.add(keyPath);
        callbacks.add(callback);
        if (property == AnimProperty.COLOR_FILTER) {
            colorFilter = (ColorFilter) callback.value;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
