/*
 * Holds a non-null drawable as a resource. Each get returns a new drawable from its constant
 * state, so callers never receive the held instance itself.
 */
package app.image;

import android.graphics.drawable.Drawable;

import resource.Resource;

public abstract class DrawableWrapper<T extends Drawable> implements Resource<T> {
    public final T drawable;

    public DrawableWrapper(T drawable) {
        if(drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        } else {
            this.drawable = drawable;
        }
    }

    @Override
    public final T get() {
        return (T) this.drawable.getConstantState().newDrawable();
    }
}
